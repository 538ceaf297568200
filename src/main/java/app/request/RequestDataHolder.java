package app.request;

import async.RequestDisposable;

/**
 * RequestHandle that only holds the RequestDisposable given at construction, which never changes.
 */
public final class RequestDataHolder implements RequestHandle {
   public final RequestDisposable requestData;

   public RequestDataHolder(RequestDisposable requestData) {
      this.requestData = requestData;
   }
}
