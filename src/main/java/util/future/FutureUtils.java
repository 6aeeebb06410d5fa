/*
 * Wraps single calls on StringJoiner, StreamSupport and CompletableFuture as static methods, and
 * each call site passes the target object as the first argument.
 */
package util.future;

import java.util.Spliterator;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import retrofit2.HttpException;

/**
 * Static helpers for string joiners, streams and completable futures.
 */
public abstract class FutureUtils {

  /**
   * Gives "(one of: a, b)" for items a and b. With no items it gives "(one of: )", the prefix plus
   * the suffix.
   */
  public static StringJoiner newOneOfJoiner() {
    return new StringJoiner(", ", "(one of: ", ")");
  }

  /**
   * With three arguments this is the supplier form, so the spliterator is fetched only when a
   * terminal operation starts. The stream is sequential.
   */
  public static Stream toStream(ItemSpliterator spliterator) {
    return StreamSupport.stream(spliterator, Spliterator.ORDERED, false);
  }

  public static void addJoinerItem(final StringJoiner joiner, final String item) {
    joiner.add(item);
  }

  /**
   * If the future is already done, complete changes nothing, so a second completion is ignored.
   */
  public static void completeFuture(final CompletableFuture future, final Object value) {
    future.complete(value);
  }

  public static void completeExceptionally(final CompletableFuture future, final Throwable error) {
    future.completeExceptionally(error);
  }

  public static void completeWithHttpError(final CompletableFuture future, final HttpException cause) {
    future.completeExceptionally(cause);
  }

  /**
   * Same joiner shape as newOneOfJoiner, with a longer prefix.
   */
  public static StringJoiner newConversionCategoryJoiner() {
    return new StringJoiner(", ", " conversion category (one of: ", ")");
  }
}
