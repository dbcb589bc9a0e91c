/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Nothing is drawn, so the view is not letterboxed to this ratio. */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
	}
}
