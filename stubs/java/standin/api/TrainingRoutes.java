// API stand-in routes of the training, courses, favourites, subscriptions, course payment (never confirmed).
package standin.api;

final class TrainingRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
    }
}
