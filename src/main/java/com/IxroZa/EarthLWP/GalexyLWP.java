/*
 * Draws an animated space scene with libGDX: a chosen background image, tinted stars added at the
 * bottom edge every frame, and two separate lists of comets that spawn on random timers beside one
 * side edge, with the WallpaperRenderer layer drawn between them. The constructor copies user
 * preferences into static fields shared with Comet and WallpaperRenderer, so it must run before
 * create, which builds the camera, batch and first sprites. Each render call moves and culls the
 * sprites, then draws the layers in a fixed back-to-front order. Home-screen page scrolling
 * arrives through offsetChange, which moves the camera zoom between 0.6 and 1.0.
 */
package com.IxroZa.EarthLWP;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.backends.android.InputProcessorLW;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bravo.soft.tools.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class GalexyLWP implements ApplicationListener, InputProcessorLW, AndroidWallpaperListener {
    /**
     * Set in loadPrefs from the rotationSpeed preference: 0.3, 0.5 or 0.8 for Low, Medium or High.
     */
    public static float speed = 0.5f;
    public static String direction = "Left";
    public static String cometdirection = "Left";
    public static String cometSpeed = "Nebula";
    public static String background = "Nebula";
    public static String cometType = "1";
    /**
     * Draw widths for comet sizes 0, 1 and 2. A negative width, used for any direction other than
     * Left, makes SpriteBatch draw the texture mirrored, extending leftward from x.
     */
    public static int cometWidth1 = 128, cometWidth2 = 96,
            cometWidth3 = 64;
    public static int earthType = 1;
    /**
     * Star tint on a 0 to 255 scale; render applies it only while red is above 0.
     */
    public static float red, green, blue;
    public static boolean zoom = true;
    SharedPreferences preferences, sharedVal;
    OrthographicCamera camera;
    SpriteBatch batcher;
    public int frustumWidth;
    public int frustumHeight;
    int zoomOutSteps = 1;
    ArrayList<Comet> comet;
    ArrayList<Comet> cometArray;
    ArrayList<Stars> star;
    float xoffset;
    /**
     * Pixel offset where the current zoom run began; offsetChange moves it when the offset crosses
     * a full page step or reaches an end.
     */
    public static int boundaryOffset;
    /**
     * Number of home-screen pages, worked out once from the first offset step and then kept.
     */
    int pageCount = 0;
    int zoomInSteps = 0;
    /**
     * Times of the last spawn check for the comet and cometArray lists. elapsedTime and
     * elapsedTime1 hold the wait in tenths of a second, so the first checks come after 500 ms and
     * 800 ms.
     */
    long totalTime = System.currentTimeMillis();
    long totalTime1 = System.currentTimeMillis();
    long elapsedTime = 5;
    long elapsedTime1 = 8;

    WallpaperRenderer wallpaperRenderer;
    public float stateTime = 0;

    public GalexyLWP(Context context) {
        loadPrefs(context);
    }

    /**
     * Only the constructor calls this, so an instance keeps the settings read when it was made. A
     * name or number matching no branch leaves the earlier static value in place, and a
     * non-numeric earth, gradient or color string makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void loadPrefs(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        direction = preferences.getString("Direction", "Left");
        cometdirection = preferences.getString("mcometdir", "Left");
        background = preferences.getString("bg", "Nebula");
        cometType = preferences.getString("mcomet", "1");
        String cometSpeedName = preferences.getString("mcometspeed", "Medium");
        earthType = Integer.valueOf(preferences.getString("earth", "1"));

        String rotationSpeedName = preferences.getString("rotationSpeed", "Medium");
        zoom = preferences.getBoolean("zooming", true);

        if (rotationSpeedName.equals("Low"))
            speed = 0.3f;
        else if (rotationSpeedName.equals("Medium"))
            speed = 0.5f;
        else if (rotationSpeedName.equals("High"))
            speed = 0.8f;

        // Writes the per-axis speeds into Comet's static fields, which all Comet objects share.
        if (cometSpeedName.equals("Low")) {
            Comet.speedX = 3.0f;
            Comet.speedY = 6.0f;

        } else if (cometSpeedName.equals("Medium")) {
            Comet.speedX = 6.0f;
            Comet.speedY = 10.0f;
        } else if (cometSpeedName.equals("High")) {
            Comet.speedX = 10.0f;
            Comet.speedY = 14.0f;
        }
        System.out.println("speedX" + Comet.speedX + "speedY" + Comet.speedY);

        // Any direction other than Left takes the mirrored, negative widths; create replaces them
        // again for that case.
        if (cometdirection.equals("Left")) {
            cometWidth1 = 128;
            cometWidth2 = 96;
            cometWidth3 = 64;
        } else {
            cometWidth1 = -128;
            cometWidth2 = -96;
            cometWidth3 = -64;
        }

        int gradientValue = Integer.valueOf(preferences.getString("gradient", "1"));

        // Case 1 sets only red to 0 and leaves green and blue as they were.
        switch (gradientValue) {
            case 1: {
                WallpaperRenderer.red = 0f;
                break;
            }
            case 2: {
                WallpaperRenderer.red = 120f;
                WallpaperRenderer.green = 0f;
                WallpaperRenderer.blue = 255f;
                break;
            }
            case 3: {
                WallpaperRenderer.red = 255f;
                WallpaperRenderer.green = 240f;
                WallpaperRenderer.blue = 125f;
                break;
            }
            case 4: {
                WallpaperRenderer.red = 30f;
                WallpaperRenderer.green = 50f;
                WallpaperRenderer.blue = 255f;
                break;
            }
            case 5: {
                WallpaperRenderer.red = 20f;
                WallpaperRenderer.green = 255f;
                WallpaperRenderer.blue = 125f;
                break;
            }
            case 6: {
                WallpaperRenderer.red = 230f;
                WallpaperRenderer.green = 50f;
                WallpaperRenderer.blue = 125f;
                break;
            }
        }

        int colorValue = Integer.valueOf(preferences.getString("color", "1"));
        switch (colorValue) {
            // Colour 1 turns the star tint off, since render tints only while red is above 0;
            // green and blue keep their old values.
            case 1: {
                red = 0f;
                break;
            }
            case 2: {
                red = 75f;
                green = 175f;
                blue = 75f;
                break;
            }
            case 3: {
                red = 250f;
                green = 140f;
                blue = 48f;
                break;
            }
            case 4: {
                red = 25f;
                green = 14f;
                blue = 238f;
                break;
            }
            case 5: {
                red = 150f;
                green = 255f;
                blue = 48f;
                break;
            }
            case 6: {
                red = 255f;
                green = 0f;
                blue = 0f;
                break;
            }
        }
    }

    /**
     * Fixes the visible width at 480 world units and scales the height to the screen's aspect
     * ratio with integer division, e.g. a 1080 by 1920 screen gives 480 * 1920 / 1080 = 853.
     * Centring the camera puts world (0, 0) at the bottom-left corner.
     */
    void fixCameraViewPort(OrthographicCamera camera) {
        frustumWidth = 480;
        frustumHeight = (frustumWidth * Gdx.graphics.getHeight())
                / Gdx.graphics.getWidth();
        camera.setToOrtho(false, this.frustumWidth, this.frustumHeight);
        camera.position.set(this.frustumWidth / 2f, this.frustumHeight / 2f, 0);
    }

    @Override
    public void create() {

        // Textures must be loaded before any draw call reads them.
        Assets.load();
        camera = new OrthographicCamera();
        fixCameraViewPort(camera);
        batcher = new SpriteBatch();
        comet = new ArrayList<Comet>();
        cometArray = new ArrayList<Comet>();
        star = new ArrayList<Stars>();

        // One star starts on the bottom edge at a random x.
        Stars s1 = new Stars(getRandom(0, frustumWidth), 0, 8, 8);
        star.add(s1);

        // Each list starts with one comet at a height between 30% and 100% of the view, just left
        // of the view for Left, e.g. getRandom(-20, 0) gives x from -20 to below 1, or just past
        // the right edge otherwise.
        if (cometdirection.equals("Left")) {
            Comet c1 = new Comet(getRandom(-20, 0), getRandom(
                    0.3f * frustumHeight, 1f * frustumHeight), 128, 128);
            this.comet.add(c1);

            Comet c2 = new Comet(getRandom(-20, 0), getRandom(
                    0.3f * frustumHeight, 1f * frustumHeight), 128, 128);
            cometArray.add(c2);
        } else {
            // Replaces the mirrored widths set by loadPrefs with smaller ones for this direction.
            cometWidth1 = -110;
            cometWidth2 = -64;
            cometWidth3 = -32;

            Comet c1 = new Comet(getRandom(frustumWidth, frustumWidth + 30),
                    getRandom(0.3f * frustumHeight, 1f * frustumHeight), 128,
                    128);
            this.comet.add(c1);

            Comet c2 = new Comet(getRandom(frustumWidth, frustumWidth + 30),
                    getRandom(0.3f * frustumHeight, 1f * frustumHeight), 128,
                    128);
            cometArray.add(c2);
        }

        Log.log(frustumWidth + " x " + frustumHeight);
        // The renderer gets the shared batch and this instance; render sets the camera projection
        // on that batch before calling it.
        wallpaperRenderer = new WallpaperRenderer(this.batcher, this);
    }

    @Override
    public void render() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        stateTime += deltaTime;

        // Both lists are moved and culled before drawing, so the frame shows the new positions.
        updatePositions(deltaTime);
        updatePositionsArray(deltaTime);

        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        // Blending is off for the background, which is drawn over the whole view; a background
        // name other than the three shown draws no image, leaving the white clear colour.
        batcher.disableBlending();
        batcher.setColor(Color.WHITE);
        batcher.begin();

        if (background.equals("Nebula")) {
            batcher.draw(Assets.background01, 0, 0, this.frustumWidth,
                    this.frustumHeight);
        } else if (background.equals("Hypernova")) {
            batcher.draw(Assets.background02, 0, 0, this.frustumWidth,
                    this.frustumHeight);
        }

        if (background.equals("Andromeda")) {
            batcher.draw(Assets.background03, 0, 0, this.frustumWidth,
                    this.frustumHeight);
        }

        batcher.end();

        batcher.enableBlending();
        batcher.begin();
        // Layers run back to front: cometArray comets, tinted stars, the WallpaperRenderer layer,
        // then the comet list on top in white.
        renderCometArray();
        if (red > 0)
            batcher.setColor(red / 255f, green / 255f, blue / 255f, 1);
        else
            batcher.setColor(Color.WHITE);

        renderStar();
        batcher.end();
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        wallpaperRenderer.render();

        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        batcher.enableBlending();
        batcher.begin();
        batcher.setColor(Color.WHITE);
        renderComet();
        batcher.end();

    }

    /**
     * Draws each star 8 by 8 at its own scale, with (1, 1) as the origin the scaling is applied
     * around.
     */
    private void renderStar() {
        for (Stars s1 : star)
            batcher.draw(Assets.star, s1.position.x, s1.position.y, 1, 1, 8, 8,
                    s1.scale, s1.scale, 0);
    }

    /**
     * Called once per frame, so after the existing stars move a new one is added at the bottom
     * edge on every frame; removeStar drops those above the top edge.
     */
    private void addStar(float delta) {
        for (Stars s1 : star)
            s1.update(delta);
        Stars s1 = new Stars(getRandom(0, frustumWidth), 0, 8, 8);
        star.add(s1);
    }

    /**
     * Removing through the iterator lets the list shrink during the walk without a
     * ConcurrentModificationException.
     */
    private void removeStar() {
        Iterator<Stars> i = star.iterator();
        while (i.hasNext()) {
            Stars s2 = i.next();
            if (s2.position.y > frustumHeight)
                i.remove();
        }
    }

    /**
     * Size 0 takes its height from Comet.height, and the other sizes are fixed. A size outside 0
     * to 2, or a cometType other than "1" to "3", draws nothing.
     */
    private void renderComet() {
        // cometType picks the texture and size picks the width; the widths come from the static
        // cometWidth fields, so their sign follows the comet direction.
        for (Comet c1 : comet) {
            if (cometType.equals("1")) {
                switch (c1.size) {
                    case 0:
                        batcher.draw(Assets.comet, c1.position.x,
                                c1.position.y, cometWidth1, Comet.height);
                        break;
                    case 1:
                        batcher.draw(Assets.comet, c1.position.x,
                                c1.position.y, cometWidth2, 96);
                        break;

                    case 2:
                        batcher.draw(Assets.comet, c1.position.x,
                                c1.position.y, cometWidth3, 64);
                        break;
                }
            } else if (cometType.equals("2")) {
                switch (c1.size) {
                    case 0:
                        batcher.draw(Assets.comet1, c1.position.x,
                                c1.position.y, cometWidth1, Comet.height);
                        break;
                    case 1:
                        batcher.draw(Assets.comet1, c1.position.x,
                                c1.position.y, cometWidth2, 96);
                        break;

                    case 2:
                        batcher.draw(Assets.comet1, c1.position.x,
                                c1.position.y, cometWidth3, 64);
                        break;
                }
            } else if (cometType.equals("3")) {
                switch (c1.size) {
                    case 0:
                        batcher.draw(Assets.comet2, c1.position.x,
                                c1.position.y, cometWidth1, Comet.height);
                        break;
                    case 1:
                        batcher.draw(Assets.comet2, c1.position.x,
                                c1.position.y, cometWidth2, 96);
                        break;

                    case 2:
                        batcher.draw(Assets.comet2, c1.position.x,
                                c1.position.y, cometWidth3, 64);
                        break;
                }

            }
        }
    }

    /**
     * Same as renderComet, except that size 0 uses a fixed height of 128 instead of Comet.height.
     */
    private void renderCometArray() {
        for (Comet c2 : cometArray) {
            if (cometType.equals("1")) {
                switch (c2.size) {
                    case 0:
                        batcher.draw(Assets.comet, c2.position.x,
                                c2.position.y, cometWidth1, 128);
                        break;
                    case 1:
                        batcher.draw(Assets.comet, c2.position.x,
                                c2.position.y, cometWidth2, 96);
                        break;

                    case 2:
                        batcher.draw(Assets.comet, c2.position.x,
                                c2.position.y, cometWidth3, 64);
                        break;
                }
            } else if (cometType.equals("2")) {
                switch (c2.size) {
                    case 0:
                        batcher.draw(Assets.comet1, c2.position.x,
                                c2.position.y, cometWidth1, 128);
                        break;
                    case 1:
                        batcher.draw(Assets.comet1, c2.position.x,
                                c2.position.y, cometWidth2, 96);
                        break;

                    case 2:
                        batcher.draw(Assets.comet1, c2.position.x,
                                c2.position.y, cometWidth3, 64);
                        break;
                }
            } else if (cometType.equals("3")) {
                switch (c2.size) {
                    case 0:
                        batcher.draw(Assets.comet2, c2.position.x,
                                c2.position.y, cometWidth1, 128);
                        break;
                    case 1:
                        batcher.draw(Assets.comet2, c2.position.x,
                                c2.position.y, cometWidth2, 96);
                        break;

                    case 2:
                        batcher.draw(Assets.comet2, c2.position.x,
                                c2.position.y, cometWidth3, 64);
                        break;
                }
            }
        }
    }

    /**
     * Runs once per frame. When more than elapsedTime tenths of a second have passed, it restarts
     * the timer with a new wait and, if the list holds fewer than 3 comets, spawns one beside the
     * side edge. getRandom(10, 20) ranges from 10 to below 21, so the cast gives 10 to 20, a wait
     * of 1.0 to 2.0 s.
     */
    public void updatePositions(float delta) {

        if ((System.currentTimeMillis() - totalTime) > (elapsedTime * 100)) {
            totalTime = System.currentTimeMillis();
            elapsedTime = (int) getRandom(10, 20);
            if (this.comet.size() < 3) {

                if (cometdirection.equals("Left")) {
                    Comet c1 = new Comet(getRandom(-30, -20), getRandom(
                            0.3f * frustumHeight, 1f * frustumHeight), 128,
                            128);
                    this.comet.add(c1);
                } else {
                    // For the non-Left direction a new comet starts exactly on the right edge.
                    Comet c1 = new Comet(frustumWidth, getRandom(
                            0.3f * frustumHeight, 1f * frustumHeight), 128,
                            128);
                    this.comet.add(c1);
                }
            }

        }
        updateComet(delta);
        removeComet();
    }

    /**
     * Same spawn rule for cometArray with waits of 1.5 to 2.5 s, and it also drives the stars:
     * move comets, move stars and add one, then cull comets and stars.
     */
    public void updatePositionsArray(float delta) {

        if ((System.currentTimeMillis() - totalTime1) > (elapsedTime1 * 100)) {
            totalTime1 = System.currentTimeMillis();
            elapsedTime1 = (int) getRandom(15, 25);

            if (cometArray.size() < 3) {

                if (cometdirection.equals("Left")) {
                    Comet c2 = new Comet(getRandom(-30, -20), getRandom(
                            0.3f * frustumHeight, 1f * frustumHeight), 128,
                            128);
                    cometArray.add(c2);
                } else {
                    Comet c2 = new Comet(frustumWidth, getRandom(
                            0.3f * frustumHeight, 1f * frustumHeight), 128,
                            128);
                    cometArray.add(c2);
                }

            }
        }
        updateCometArray(delta);
        addStar(delta);
        removeCometArray();
        removeStar();
    }

    private void updateComet(float delta) {
        for (Comet c1 : comet) {
            c1.update(delta);
        }
    }

    private void updateCometArray(float delta) {
        for (Comet c2 : cometArray)
            c2.update(delta);
    }

    /**
     * For Left a comet is dropped once its x passes frustumWidth, otherwise once its x falls below
     * 0; in both cases a y below 0 also drops it.
     */
    private void removeComet() {
        if (cometdirection.equals("Left")) {
            Iterator<Comet> i = this.comet.iterator();
            while (i.hasNext()) {
                Comet c1 = i.next();
                if (c1.position.x > frustumWidth || c1.position.y < 0)
                    i.remove();
            }
        } else {
            Iterator<Comet> i = this.comet.iterator();
            while (i.hasNext()) {
                Comet c1 = i.next();
                if (c1.position.x < 0 || c1.position.y < 0)
                    i.remove();
            }
        }
    }

    /**
     * Same culling rule as removeComet, applied to cometArray.
     */
    private void removeCometArray() {
        if (cometdirection.equals("Left")) {
            Iterator<Comet> i = cometArray.iterator();
            while (i.hasNext()) {
                Comet c2 = i.next();
                if (c2.position.x > frustumWidth || c2.position.y < 0)
                    i.remove();
            }
        } else {
            Iterator<Comet> i = cometArray.iterator();
            while (i.hasNext()) {
                Comet c2 = i.next();
                if (c2.position.x < 0 || c2.position.y < 0)
                    i.remove();
            }
        }
    }

    /**
     * Returns a float from low up to but not including high + 1, because the range adds 1; e.g.
     * getRandom(-30, -20) spans -30 to just below -19.
     */
    float getRandom(float low, float high) {
        float range = (high - low) + 1;
        return (float) (low + Math.random() * range);
    }

    @Override
    public void dispose() {
        batcher.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    /**
     * None of the input callbacks handle events; returning false leaves each event unconsumed.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public void setWallpaperOffsetSteps(float xstep, float ystep) {
    }

    @Override
    public void previewStateChange(boolean isPreview) {
    }

    @Override
    public void iconDropped(int x, int y) {
    }

    /**
     * Runs only while zooming is enabled. The pixel offset is compared with frustumWidth, so an
     * offset of -frustumWidth counts as the far end.
     */
    public void offsetChange(float xoffset, float yoffset, float xoffsetstep,
                             float yoffsetstep, int xpixelOffset, int ypixelOffset) {
        if (zoom) {

            if (pageCount == 0) {

                // e.g. an offset step of 0.25 gives 4 pages, and then step = 480 / 4 = 120.
                pageCount = (int) (1 / xoffsetstep);
            }

            // A step above 1 truncates to 0 pages; forcing 1 keeps the integer division by
            // pageCount from throwing ArithmeticException.
            if (pageCount == 0)
                pageCount = 1;

            int step = frustumWidth / pageCount;

            // The two end offsets snap the zoom to 1.0 and 0.6. setZoom does not call
            // camera.update, so the change shows at the next render.
            if (xpixelOffset == 0) {
                boundaryOffset = xpixelOffset;
                zoomInSteps = 0;
                setZoom(1.0f);
            } else if (xpixelOffset == -frustumWidth) {
                System.out.println("pos direct");
                boundaryOffset = xpixelOffset;
                zoomOutSteps = 0;
                setZoom(0.6f);
            } else {
                // Offsets moving down zoom in by 0.005 per event, at most 20 times per run, 0.1 in
                // all.
                if (boundaryOffset > xpixelOffset) {
                    // Once the offset has moved a full step (less one pixel) past boundaryOffset,
                    // the count restarts and boundaryOffset moves to the new boundary. Example:
                    // step 120, boundaryOffset 0, offset -120 passes, since -119 > -120.
                    if (boundaryOffset - step + 1 > xpixelOffset) {
                        zoomInSteps = 0;
                        boundaryOffset = xpixelOffset;
                    }
                    zoomInSteps++;
                    if (zoomInSteps < 21)
                        zoomIn();
                } else if (boundaryOffset < xpixelOffset) {
                    // Mirror rule for offsets rising past boundaryOffset. zoomOutSteps starts at 1,
                    // not 0.
                    if (boundaryOffset + step - 1 < xpixelOffset) {
                        zoomOutSteps = 0;
                        boundaryOffset = xpixelOffset;
                    }
                    // As zoomOutSteps starts at 1, the first run allows 19 zoom-out calls; after a
                    // reset to 0 each run allows 20.
                    zoomOutSteps++;
                    if (zoomOutSteps < 21)
                        zoomOut();
                }
            }
        }
    }

    /**
     * The two methods below keep this between 0.6 and 1.0. setZoom can set any value.
     */
    float zoompoint = 1.f;

    /**
     * Lowering the zoom shows a smaller area, which enlarges the scene; the value stops at 0.6,
     * and the camera is updated so its matrices match the new zoom.
     */
    public void zoomIn() {
        zoompoint -= 0.005;
        if (zoompoint < 0.6f) {
            zoompoint = 0.6f;
        }
        camera.zoom = zoompoint;
        camera.update();
    }

    /**
     * Raises the zoom by 0.005 toward the full view, stopping at 1.0.
     */
    public void zoomOut() {

        zoompoint += 0.005;
        if (zoompoint > 1.0f) {
            zoompoint = 1.0f;
        }

        camera.zoom = zoompoint;
        camera.update();
    }

    public void setZoom(float zoompoint) {
        this.zoompoint = zoompoint;
        camera.zoom = zoompoint;
    }

    @Override
    public void touchDrop(int x, int y) {

    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }
}
