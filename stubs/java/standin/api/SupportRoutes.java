// API stand-in routes of the tickets, messages, comments, discuss, supporters, uploads.
package standin.api;

final class SupportRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
