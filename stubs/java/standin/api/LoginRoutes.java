// API stand-in routes of the login: store_number (sends a code to the log), verify_code.
package standin.api;

final class LoginRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
