/*
 * Loads every wallpaper image from the internal assets folder into libGDX Textures and wraps each
 * whole texture in a TextureRegion kept in public static fields. load() must run before any code
 * reads these regions, because each field stays null until then. Calling it again creates new
 * Textures and replaces the references.
 */
package com.IxroZa.EarthLWP;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bravo.soft.tools.Animation;
import com.bravo.soft.tools.Log;

public class Assets {
    public static TextureRegion earthBig, earthBig1, earthBig2, star, comet, comet1, comet2;
    public static Texture textureEarth, textureEarth1, textureEarth2, textureBG, textureBG1, textureBG2, textureComet, textureComet1, textureComet2, textureStar;
    public static Animation bubbleBurstAnimation, reverseBubbleBurstAnimation;
    static Animation starAnimation, starAnimation1, starAnimation2, starAnimation3, starAnimation4;

    public static TextureRegion background01, background02, background03;

    /**
     * Field names do not follow file names: background01 shows bg03.jpg, background03 shows
     * bg01.jpg, and earthBig shows earth02.png.
     */
    public static void load() {
        Log.log("Assets loading");
        textureBG = new Texture(Gdx.files.internal("assets/bg03.jpg"));
        textureBG1 = new Texture(Gdx.files.internal("assets/bg02.jpg"));
        textureBG2 = new Texture(Gdx.files.internal("assets/bg01.jpg"));
        textureEarth = new Texture(Gdx.files.internal("assets/earth02.png"));
        textureEarth1 = new Texture(Gdx.files.internal("assets/earth01.png"));
        textureEarth2 = new Texture(Gdx.files.internal("assets/earth03.png"));
        textureComet = new Texture(Gdx.files.internal("assets/comet.png"));
        textureComet1 = new Texture(Gdx.files.internal("assets/comet1.png"));
        textureComet2 = new Texture(Gdx.files.internal("assets/comet2.png"));
        textureStar = new Texture(Gdx.files.internal("assets/star-point.png"));
        // Only these two textures get linear min and mag filtering; the other eight keep the
        // filter the Texture constructor sets.
        textureEarth.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureBG.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Each region covers its whole texture, so drawing a region draws the full image.
        background01 = new TextureRegion(textureBG);
        background02 = new TextureRegion(textureBG1);
        background03 = new TextureRegion(textureBG2);

        earthBig = new TextureRegion(textureEarth);
        earthBig1 = new TextureRegion(textureEarth1);
        earthBig2 = new TextureRegion(textureEarth2);

        comet = new TextureRegion(textureComet);
        comet1 = new TextureRegion(textureComet1);
        comet2 = new TextureRegion(textureComet2);

        star = new TextureRegion(textureStar);
    }
}
