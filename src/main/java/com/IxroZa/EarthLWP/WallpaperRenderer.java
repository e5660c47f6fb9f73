/*
 * Draws the rotating earth each frame, using static settings that the preferences screen writes.
 * render wraps renderEarth in one begin/end pair on the shared SpriteBatch. renderEarth advances
 * the angle, picks a tint and draws one of three earth textures. The static red, green and blue
 * fields hold a 0 to 255 tint, and a red of 0 means no tint.
 */
package com.IxroZa.EarthLWP;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class WallpaperRenderer {

    SpriteBatch batcher;
    GalexyLWP galexy;
    int earthWidth;
    /**
     * Divided by 255 before use, so 120, 0, 255 becomes about 0.47, 0, 1.
     */
    public static float red, blue, green;
    Vector3 touchPoint;
    float earthAngle =0;

    public WallpaperRenderer(SpriteBatch batcher, GalexyLWP galexy) {
        this.galexy = galexy;
        this.batcher = batcher;
        this.touchPoint = new Vector3();
        // Integer arithmetic gives 98 percent of the frustum width, truncated: a width of 480
        // gives 47040 / 100 = 470.
        this.earthWidth = galexy.frustumWidth * 98 / 100;
    }

    public void render() {
        // begin must come before any draw, and end flushes the batch, so all earth drawing stays
        // between the two.
        this.batcher.begin();

        renderEarth();
        this.batcher.end();
    }
    /**
     * The angle grows by GalexyLWP.speed on every call, so rotation speed depends on frame rate.
     * It wraps at 360 so that it keeps its precision.
     */
    private void renderEarth() {
        earthAngle=(earthAngle+GalexyLWP.speed)%360;
        // Only a positive red turns tinting on. A red of 0 draws white even when green or blue are
        // nonzero, and the batch keeps whichever colour is set here until it is set again.
        if(red>0){
            batcher.setColor(red/255f,green/255f,blue/255f,1f);
        }else{
            batcher.setColor(Color.WHITE);

        }
        // Draws a square of earthWidth centred on the frustum, rotating about its centre. "Left"
        // uses the positive angle and any other direction the negated one. An earthType outside 1
        // to 3 draws nothing.
        switch(GalexyLWP.earthType){
            case 1:
                if(GalexyLWP.direction.equals("Left")){
                    this.batcher.draw(Assets.earthBig, this.galexy.frustumWidth / 2 -(this.earthWidth / 2), this.galexy.frustumHeight / 2 - (this.earthWidth / 2), this.earthWidth / 2, this.earthWidth / 2, this.earthWidth, this.earthWidth, 1, 1, this.earthAngle);
                }else{
                    this.batcher.draw(Assets.earthBig, this.galexy.frustumWidth / 2 -(this.earthWidth / 2), this.galexy.frustumHeight / 2 - (this.earthWidth / 2), this.earthWidth / 2, this.earthWidth / 2, this.earthWidth, this.earthWidth, 1, 1, -this.earthAngle);
                }
                break;
            case 2:
                if(GalexyLWP.direction.equals("Left")){
                    this.batcher.draw(Assets.earthBig1,  this.galexy.frustumWidth / 2 - (this.earthWidth / 2),  this.galexy.frustumHeight / 2 - (this.earthWidth / 2), this.earthWidth / 2, this.earthWidth / 2, this.earthWidth, this.earthWidth, 1, 1, this.earthAngle);
                }else{
                    this.batcher.draw(Assets.earthBig1,  this.galexy.frustumWidth / 2 - (this.earthWidth / 2),  this.galexy.frustumHeight / 2 - (this.earthWidth / 2), this.earthWidth / 2, this.earthWidth / 2, this.earthWidth, this.earthWidth, 1, 1, -this.earthAngle);
                }
                break;
            case 3:
                if(GalexyLWP.direction.equals("Left")){
                    this.batcher.draw(Assets.earthBig2, this.galexy.frustumWidth / 2 - (this.earthWidth / 2),  this.galexy.frustumHeight / 2 - (this.earthWidth / 2), this.earthWidth / 2, this.earthWidth / 2, this.earthWidth, this.earthWidth, 1, 1, this.earthAngle);
                }else{
                    this.batcher.draw(Assets.earthBig2, this.galexy.frustumWidth / 2 - (this.earthWidth / 2),  this.galexy.frustumHeight / 2 - (this.earthWidth / 2), this.earthWidth / 2, this.earthWidth / 2, this.earthWidth, this.earthWidth, 1, 1, -this.earthAngle);
                }
                break;
        }
    }
}
