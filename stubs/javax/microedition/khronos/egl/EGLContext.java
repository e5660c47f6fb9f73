/*
 * Stand-in for the device's EGL (there is no GPU or EGL here, and the android-all copy needs native
 * code): its EGL answers that one GLES 2.0 config exists.
 */
package javax.microedition.khronos.egl;

public abstract class EGLContext {

    public static EGL getEGL() {
        return new EGL10() {
            public EGLDisplay eglGetDisplay(Object nativeDisplay) {
                return null;
            }

            public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
                return true;
            }

            public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
                numConfig[0] = 1;
                return true;
            }

            public boolean eglTerminate(EGLDisplay display) {
                return true;
            }
        };
    }
}
