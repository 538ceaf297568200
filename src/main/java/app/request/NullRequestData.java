package app.request;

/**
 * Stateless singleton whose toString always returns the same fixed name.
 */
public final class NullRequestData {
   public static final NullRequestData INSTANCE = new NullRequestData();

   @Override
   public String toString() {
      return "coil.request.NullRequestData";
   }
}
