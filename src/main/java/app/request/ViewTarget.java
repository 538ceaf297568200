package app.request;

import android.view.View;

import async.RequestDisposable;

/**
 * RequestHandle pairing a fixed View with a RequestDisposable that setRequest replaces; volatile
 * makes each replacement visible to other threads' later reads.
 */
public final class ViewTarget implements RequestHandle {
   public final View view;
   public volatile RequestDisposable request;

   public ViewTarget(View view, RequestDisposable request) {
      this.view = view;
      this.request = request;
   }

   public void setRequest(RequestDisposable value) {
      this.request = value;
   }
}
