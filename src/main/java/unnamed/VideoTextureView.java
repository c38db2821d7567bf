/*
 * TextureView that draws a WebRTC video track. setTrack looks up the track in the shared
 * FlutterWebRTCPlugin and registers this view as its sink. onFrame forwards each frame to an
 * EglRenderer that exists only between surface-available and surface-destroyed, so frames arriving
 * without a surface are counted and measured but not drawn. Size changes and the first frame are
 * reported through tasks posted to the view's thread.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.ContextThemeWrapper;
import android.view.TextureView;

import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.LocalTrack;
import com.cloudwebrtc.webrtc.utils.EglUtils;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public final class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, VideoSink {

    /**
     * An empty id means no track; setTrack("") detaches the current track and stops there.
     */
    public String trackId = "";
    public VideoTrack videoTrack;
    public EglRenderer renderer;
    public int frameWidth;
    public int frameHeight;
    public Function2 dimensionsCallback;
    public ValueSupplier firstFrameCallback;
    public int framesRendered;

    public VideoTextureView(ContextThemeWrapper ctx) {
        super(ctx);
        setSurfaceTextureListener(this);
        setOpaque(true);
    }

    public final void setTrack(String id, boolean local) {
        // Repeating the current id returns early, with no new lookup.
        if (id.equals(this.trackId)) {
            return;
        }
        VideoTrack videoTrack = this.videoTrack;
        if (videoTrack != null) {
            // The old sink is removed before switching. framesRendered is reset so the first-frame
            // task fires again for the new track.
            videoTrack.removeSink(this);
        }
        this.videoTrack = null;
        this.trackId = id;
        this.framesRendered = 0;
        if (id.length() != 0) {
            FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
            if (plugin != null) {
                MediaStreamTrack track;
                if (local) {
                    LocalTrack localTrack = plugin.getLocalTrack(id);
                    track = localTrack != null ? localTrack.track : null;
                } else {
                    track = plugin.getRemoteTrack(id);
                }

                // A track that is missing or is not video leaves videoTrack null, and no sink is
                // added.
                VideoTrack vTrack = track instanceof VideoTrack ? (VideoTrack) track : null;
                this.videoTrack = vTrack;
                if (vTrack != null){
                    vTrack.addSink(this);
                }
            }
        }
    }

    public final Function2 getDimensionsChanged() {
        return this.dimensionsCallback;
    }

    public final ValueSupplier getFirstFrame() {
        return this.firstFrameCallback;
    }

    public final int getFrames() {
        return this.framesRendered;
    }

    @Override // org.webrtc.VideoSink
    public final void onFrame(VideoFrame frame) {
        frame.getClass();
        EglRenderer eglRenderer = this.renderer;
        if (eglRenderer != null) {
            eglRenderer.onFrame(frame);
        }
        // Compares rotated sizes, so a 640x480 frame rotated 90 degrees reports 480x640. Because
        // the stored size starts at 0x0, the first frame always posts a FrameSizeTask.
        if (frame.getRotatedWidth() != this.frameWidth || frame.getRotatedHeight() != this.frameHeight) {
            int rotatedWidth = frame.getRotatedWidth();
            this.frameWidth = rotatedWidth;
            int rotatedHeight = frame.getRotatedHeight();
            this.frameHeight = rotatedHeight;
            post(new FrameSizeTask(this, rotatedWidth, rotatedHeight, 0));
        }
        // The counter is read before it is incremented, so only the frame seen at count 0 posts
        // DelayedTask 12.
        int i = this.framesRendered;
        this.framesRendered = i + 1;
        if (i == 0) {
            post(new DelayedTask(12, this));
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        texture.getClass();
        EglRenderer eglRenderer = new EglRenderer("OriginalRoomCamera");
        // The renderer shares EglUtils' root EGL context and uses a plain config with a rectangle
        // drawer.
        eglRenderer.init(EglUtils.getRootEglBaseContext(), EglBase.CONFIG_PLAIN, new GlRectDrawer());
        eglRenderer.createEglSurface(texture);
        // The height is floored at 1 so a zero height cannot divide by zero; 1080x0 gives a ratio
        // of 1080.
        eglRenderer.setLayoutAspectRatio(width / Math.max(1.0f, height));
        this.renderer = eglRenderer;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        texture.getClass();
        EglRenderer eglRenderer = this.renderer;
        if (eglRenderer != null) {
            eglRenderer.release();
        }
        // Clearing the renderer makes later frames skip drawing until a new surface arrives.
        this.renderer = null;
        // Returning true tells TextureView that no more rendering will go into this texture.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surface.getClass();
        EglRenderer eglRenderer = this.renderer;
        if (eglRenderer != null) {
            // The ratio is recomputed with the same height floor used when the surface became
            // available.
            eglRenderer.setLayoutAspectRatio(width / Math.max(1.0f, height));
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        surface.getClass();
    }

    public final void setDimensionsChanged(Function2 onChanged) {
        this.dimensionsCallback = onChanged;
    }

    public final void setFirstFrame(ValueSupplier onFirstFrame) {
        this.firstFrameCallback = onFirstFrame;
    }
}
