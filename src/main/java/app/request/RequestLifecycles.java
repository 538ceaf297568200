package app.request;

import coil.request.RequestDelegate;

/**
 * Static start and complete hooks that take a RequestDelegate and do nothing.
 */
public abstract class RequestLifecycles {
   public static void start(RequestDelegate delegate) {
   }

   public static void complete(RequestDelegate delegate) {
   }
}
