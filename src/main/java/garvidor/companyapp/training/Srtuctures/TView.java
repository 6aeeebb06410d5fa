package garvidor.companyapp.training.Srtuctures;

/**
 * Generic request callbacks. The delete variants have empty defaults, since only the screens
 * that delete items override them.
 */
public interface TView<T> {
    void showWait();

    void removeWait();

    void Response(T response);

    void onServerFailure(T response);

    void onFailure(String t);

    default void showWaitDelete(String uuid) {
    }

    default void removeWaitDelete(String uuid) {
    }

    default void ResponseDelete(T response, String uuid) {
    }

    default void onServerFailureDelete(T response) {
    }

    default void onFailureDelete(String t) {
    }
}
