/*
 * Static forwarders for RenderNode geometry, display-list and transform properties, plus a view's
 * force-dark flag and a recording configuration's silenced state. Each call reads or changes the
 * object passed in and returns the platform result unchanged.
 */
package app.compat;

import android.graphics.RenderNode;
import android.media.AudioRecordingConfiguration;
import android.view.View;

public final class RenderNodeCompat {
    public static boolean hasDisplayList(RenderNode node) { return node.hasDisplayList(); }
    /**
     * Also reached through AudioRecordCallbackCompat.isClientSilenced.
     */
    public static boolean isClientSilenced(AudioRecordingConfiguration config) { return config.isClientSilenced(); }
    /**
     * Returns the platform's flag, which is true only when the bounds actually changed; a second
     * call with the same rectangle gives false.
     */
    public static boolean setPosition(RenderNode node, int left, int top, int right, int bottom) { return node.setPosition(left, top, right, bottom); }
    public static int getTop(RenderNode renderNode) { return renderNode.getTop(); }
    public static void discardDisplayList(RenderNode calleeObject) { calleeObject.discardDisplayList(); }
    /**
     * Ends a recording begun with beginRecording on this node; without an active recording the
     * platform throws.
     */
    public static void endRecording(RenderNode node) { node.endRecording(); }
    public static void setElevation(RenderNode calleeObject, float elevation) { calleeObject.setElevation(elevation); }
    public static void setClipToBounds(RenderNode calleeObject, boolean clipToBounds) { calleeObject.setClipToBounds(clipToBounds); }
    public static void offsetTopAndBottom(RenderNode node, int offset) { node.offsetTopAndBottom(offset); }
    public static void offsetLeftAndRight(RenderNode node, int offset) { node.offsetLeftAndRight(offset); }
    /**
     * Always disables force-dark for the view, even though no flag is passed in.
     */
    public static void setForceDarkAllowed(View calleeObject) { calleeObject.setForceDarkAllowed(false); }
    public static void setPivotX(RenderNode node, float pivotX) { node.setPivotX(pivotX); }
    public static void setPivotY(RenderNode node, float pivotY) { node.setPivotY(pivotY); }
    public static void setRotationX(RenderNode node, float rotationX) { node.setRotationX(rotationX); }
    public static void setScaleX(RenderNode node, float scaleX) { node.setScaleX(scaleX); }
    public static void setScaleY(RenderNode node, float scaleY) { node.setScaleY(scaleY); }
    public static int getRight(RenderNode node) { return node.getRight(); }
    public static int getLeft(RenderNode node) { return node.getLeft(); }
}
