/*
 * Stand-in for the device's EGL (there is no GPU or EGL here, and the android-all copy needs native
 * code): only what libGDX asks before it builds its view.
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    boolean eglTerminate(EGLDisplay display);
}
