// API stand-in routes of the shop, basket check, orders, invoices, discount codes, payment (never confirmed), wallet, about us.
package standin.api;

final class ShopRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
