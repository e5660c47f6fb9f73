/*
 * Stand-in for the renderer (there is no GPU here): Gdx.gl and Gdx.gl20 accept every call, hand out
 * names and report shaders compiled and linked; Gdx.graphics reports a screen size and a frame time.
 */
package gl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class Renderer {

    public static void install(final int width, final int height, final float deltaTime) {
        final int[] names = {0};
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                        return ++names[0];
                    }
                    // Every glGet into an IntBuffer receives 1, so compile and link status read as
                    // success, and active attributes and uniforms read as 0, whereas a real GL
                    // driver reports the actual values.
                    if (name.startsWith("glGet") && args.length == 3 && args[2] instanceof IntBuffer) {
                        int pname = (Integer) args[1];
                        IntBuffer params = (IntBuffer) args[2];
                        params.put(params.position(),
                                pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                    }
                    // Every other GL call returns 0, false or null rather than real results.
                    return zero(method);
                });
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[]{Graphics.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWidth":
                        case "getBackBufferWidth":
                            return width;
                        case "getHeight":
                        case "getBackBufferHeight":
                            return height;
                        case "getDeltaTime":
                        case "getRawDeltaTime":
                            return deltaTime;
                        case "getGL20":
                            return Gdx.gl20;
                        default:
                            return zero(method);
                    }
                });
    }

    private static Object zero(Method method) {
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
