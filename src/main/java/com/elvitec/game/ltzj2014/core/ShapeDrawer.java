package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * Draws rectangles through a shared renderer, pausing the batch meanwhile.
 */
public final class ShapeDrawer
{
    /**
     * One renderer shared by all callers, holding up to 1000 vertices. It is built when the class
     * loads, so a GL context must exist by then.
     */
    private static ShapeRenderer renderer = new ShapeRenderer(1000);
    
    /**
     * @return the renderer that {@code ShapeDrawer} wraps.
     */
    public static ShapeRenderer getRenderer()
    {
        return renderer;
    }
    
    /**
     * Leaves the caller's batch drawing again, as it was before beginShape.
     */
    private static void endAndRestart(SpriteBatch batch)
    {
        renderer.end();
        batch.begin();
    }
    
    /**
     * Fills a rectangular area.
     * 
     * @param batch the {@code SpriteBatch}
     * @param color the color of the rectangle
     * @param x the x coordinate of the rectangle
     * @param y the y coordinate of the rectangle
     * @param w the width of the rectangle
     * @param h the height of the rectangle
     */
    public static void fillRect(SpriteBatch batch, Color color, float x, float y, float w, float h)
    {
        beginShape(batch, ShapeType.Filled, color);
        renderer.rect(x, y, w, h);
        endAndRestart(batch);
    }

    /**
     * Draws a rectangular outline.
     * 
     * @param batch the {@code SpriteBatch}
     * @param color the color of the rectangle
     * @param x the x coordinate of the rectangle
     * @param y the y coordinate of the rectangle
     * @param w the width of the rectangle
     * @param h the height of the rectangle
     * @param originX the x coordinate of the rotation origin
     * @param originY the y coordinate of the rotation origin
     * @param degrees the degree to rotate the rectangle
     */
    public static void drawRect(SpriteBatch batch, Color color, float x, float y, float w, float h, float originX, float originY, float degrees)
    {
    	beginShape(batch, ShapeType.Line, color);
        // Rotates the outline by degrees around originX, originY.
        renderer.rect(x, y, originX, originY, w, h, 1f, 1f, degrees);
        endAndRestart(batch);
    }
    
    private static void beginShape(SpriteBatch batch, ShapeType shapeType, Color color)
    {
        // Ending the batch flushes queued sprites so they stay under the shape. Blending makes the
        // color's alpha take effect.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Copies the batch matrices so shapes share the batch's camera and transform.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        renderer.setColor(color);
        renderer.begin(shapeType);
    }
}
