/*
 * The single target field is cast to a different type for each implemented interface, so an
 * instance works only in the role matching what it was built with. That target is a Class array
 * for view matching, a VideoSource for frames, a CredentialStore for read and write calls, or
 * another handler wrapping a KeyEventHandledCallback for replies.
 */
package unnamed;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public final class CredentialChannelHandler implements ViewMatcher, MethodCallHandler, VideoSink, ReplyListener {
   public final Object target;

   public CredentialChannelHandler(Object target) {
      this.target = target;
   }

   @Override
   public boolean matches(View view) {
      // Returns true at the first type the view is an instance of; an empty array matches nothing.
      Class[] types = (Class[])this.target;
      int i = 0;

      for(int count = types.length; i < count; ++i) {
         Class type = types[i];
         if (type.isInstance(view)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void onFrame(VideoFrame frame) {
      VideoSource.b((VideoSource)this.target, frame);
   }

   @Override
   public void onMethodCall(MethodCall call, MethodResult result) {
      CredentialStore store = (CredentialStore)this.target;
      // A null call throws a NullPointerException here, before the try block can turn it into an
      // error reply.
      call.getClass();

      try {
         String method = call.method;
         if (CommonUtils.areEqual(method, "read")) {
            String credential = store.readCredential();
            ((ResultForwarder) result).success(credential);
            return;
         }

         if (CommonUtils.areEqual(method, "write")) {
            Object arguments = call.arguments;
            // A null or non-String argument throws, and the catch below turns that into the same
            // error reply as a storage failure.
            String credential = arguments instanceof String ? (String)arguments : null;
            if (credential == null) {
               throw new IllegalStateException("Invalid credentials");
            }

            store.writeCredential(credential);
            ((ResultForwarder) result).success((Object)null);
            return;
         }

         ((ResultForwarder) result).notImplemented();
      } catch (Exception e) {
         ((ResultForwarder) result).error("credential-storage-unavailable", "Secure storage unavailable", (Object)null);
      }
   }

   @Override
   public void onReply(Object reply) {
      CredentialChannelHandler inner = (CredentialChannelHandler)this.target;
      boolean handled = false;
      // handled stays false when the reply is null or when its "handled" field is missing or not a
      // boolean; the JSONException is swallowed so the callback still finishes.
      if (reply != null) {
         try {
            handled = ((JSONObject)reply).getBoolean("handled");
         } catch (JSONException e) {
            e.toString();
         }
      }

      ((KeyEventHandledCallback)inner.target).finish(handled);
   }
}
