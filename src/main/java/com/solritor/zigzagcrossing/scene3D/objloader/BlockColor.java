/*
 * Fills a block's per-vertex colours from fixed five-colour palettes. Both composeColors methods
 * reset the shared index buffer Block.TmpVertices to one-based positions and write colours into
 * the shared Block.TmpVerticesColor through calculateColors. They then hand both buffers to the
 * block's setVertexColor. The palette comes either from the block's role or from the caller.
 * Because the buffers are static and reused, calls must not interleave.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.graphics.Color;
import com.solritor.zigzagcrossing.scenes.entity.object.Block;

public class BlockColor {

    /**
     * Each palette holds five colours with float components from 0 to 1 and opaque alpha. The
     * Color-array calculateColors reads entries 0 to 4, so a shorter palette would throw.
     */
    public static Color[] ColorArray1 = new Color[]{new Color(0.83984375f, 0.9765625f, 0.95703125f, 1f),
            new Color(0.5859375f, 0.9375f, 0.859375f, 1f),
            new Color(0.5859375f, 0.9375f, 0.828125f, 1f),
            new Color(0.10546875f, 0.7109375f, 0.8203125f, 1f),
            new Color(0.1796875f, 0.890625f, 0.85546875f, 1f)};

    public static Color[] ColorArray2 = new Color[]{new Color(0.9375f, 0.8984375f, 0.5078125f, 1f),
            new Color(0.8203125f, 0.73828125f, 0.3203125f, 1f),
            new Color(0.8046875f, 0.87109375f, 0.46875f, 1f),
            new Color(0.52734375f, 0.765625f, 0.1953125f, 1f),
            new Color(0.6953125f, 0.8515625f, 0.328125f, 1f)};

    public static Color[] ColorArray3 = new Color[]{new Color(0.99609375f, 0.8203125f, 0.69140625f, 1f),
            new Color(0.7421875f, 0.72265625f, 0.703125f, 1f),
            new Color(0.87890625f, 0.859375f, 0.72265625f, 1f),
            new Color(0.71484375f, 0.703125f, 0.6640625f, 1f),
            new Color(0.8203125f, 0.78125f, 0.7421875f, 1f)};

    public static Color[] ColorArray4 = new Color[]{new Color(0.87890625f, 0.92578125f, 0.84375f, 1f),
            new Color(0.9296875f, 0.8828125f, 0.78515625f, 1f),
            new Color(0.9296875f, 0.8828125f, 0.78515625f, 1f),
            new Color(0.89453125f, 0.76171875f, 0.609375f, 1f),
            new Color(0.89453125f, 0.76171875f, 0.609375f, 1f)};

    public static Color[] ColorArray5 = new Color[]{new Color(0.87890625f, 0.21484375f, 0.1328125f, 1f),
            new Color(0.8515625f, 0.14453125f, 0.05078125f, 1f),
            new Color(0.8515625f, 0.14453125f, 0.05078125f, 1f),
            new Color(0.6171875f, 0.0703125f, 0f, 1f),
            new Color(0.6171875f, 0.0703125f, 0f, 1f)};

    public static Color[] ColorArray6 = new Color[]{new Color(0.87890625f, 0.73046875f, 0.21484375f, 1f),
            new Color(0.94140625f, 0.625f, 0.01171875f, 1f),
            new Color(0.94140625f, 0.625f, 0.01171875f, 1f),
            new Color(0.8046875f, 0.4921875f, 0f, 1f),
            new Color(0.8046875f, 0.4921875f, 0f, 1f)};

    public static Color[] ColorArray7 = new Color[]{new Color(0.87890625f, 0.45703125f, 0.1328125f, 1f),
            new Color(0.87890625f, 0.375f, 0f, 1f),
            new Color(0.87890625f, 0.375f, 0f, 1f),
            new Color(0.86328125f, 0.3046875f, 0f, 1f),
            new Color(0.86328125f, 0.3046875f, 0f, 1f)};

    /**
     * Keeps white's red, green and blue but sets alpha to 0.5, so blocks given ColorArrayWhite are
     * half transparent.
     */
    private final static Color WhiteColor = new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.5f);
    /**
     * Each slot is its own copy, so changing one entry leaves the others and WhiteColor unchanged.
     */
    public static Color[] ColorArrayWhite = new Color[]{new Color(WhiteColor), new Color(WhiteColor),
            new Color(WhiteColor),new Color(WhiteColor),new Color(WhiteColor)};

    /**
     * Fills the shared scratch buffers Block.TmpVertices and Block.TmpVerticesColor, which every
     * call reuses, so each result must be handed to setVertexColor before the next call
     * overwrites it. A null block still rewrites the indexes but colours nothing.
     */
    public static void composeColors(Block block) {
        Color[] colors = Block.TmpVerticesColor;
        int[] indexes = Block.TmpVertices;
        // Indexes become one-based: a buffer of length 3 ends up holding 1, 2, 3.
        for(int i = 0;i!=indexes.length;i++){
            indexes[i]= i+1;
        }
        if (block != null) {
            // Roles 1 to 3 share ColorArray1, roles 4 to 6 share ColorArray2, and roles 7 and 8
            // share ColorArray3. Roles 9 to 12 each have their own palette. Any other role matches
            // no case, so the colour buffer keeps whatever the previous call wrote, and those
            // colours are still applied below.
            switch (block.getRole()) {
                case 1:
                    calculateColors(colors, ColorArray1);
                    break;
                case 2:
                    calculateColors(colors, ColorArray1);
                    break;
                case 3:
                    calculateColors(colors, ColorArray1);
                    break;
                case 4:
                    calculateColors(colors, ColorArray2);
                    break;
                case 5:
                    calculateColors(colors, ColorArray2);
                    break;
                case 6:
                    calculateColors(colors, ColorArray2);
                    break;
                case 7:
                    calculateColors(colors, ColorArray3);
                    break;
                case 8:
                    calculateColors(colors, ColorArray3);
                    break;
                case 9:
                    calculateColors(colors, ColorArray4);
                    break;
                case 10:
                    calculateColors(colors, ColorArray5);
                    break;
                case 11:
                    calculateColors(colors, ColorArray6);
                    break;
                case 12:
                    calculateColors(colors, ColorArray7);
                    break;
            }
            block.setVertexColor(indexes, Block.TmpVerticesColor);
        }
    }

    /**
     * Works like the role-based version but uses a palette the caller supplies. The block is not
     * null-checked here, so a null block throws when setVertexColor is called.
     */
    public static void composeColors(Block block,Color []colorArray) {
        Color[] colors = Block.TmpVerticesColor;
        int[] indexes = Block.TmpVertices;
        for(int i = 0;i!=indexes.length;i++){
            indexes[i]= i+1;
        }
        calculateColors(colors, colorArray);
        block.setVertexColor(indexes, colors);
    }


    /**
     * Spreads five palette entries over the first sixteen vertex colours. Vertices 0 to 3 take
     * entry 0, 4 and 5 take entry 2, and 6 and 7 take entry 1. Vertices 8, 9, 12 and 13 take entry
     * 4, while 10, 11, 14 and 15 take entry 3. Values are copied with set, so the palette objects
     * are never shared. verticesColor needs at least sixteen entries, and any beyond index 15 are
     * left untouched.
     */
    public static void calculateColors(Color[] verticesColor, Color[] colorSrc) {
        verticesColor[0].set(colorSrc[0]);
        verticesColor[1].set(colorSrc[0]);
        verticesColor[2].set(colorSrc[0]);
        verticesColor[3].set(colorSrc[0]);
        verticesColor[4].set(colorSrc[2]);
        verticesColor[5].set(colorSrc[2]);
        verticesColor[6].set(colorSrc[1]);
        verticesColor[7].set(colorSrc[1]);
        verticesColor[8].set(colorSrc[4]);
        verticesColor[9].set(colorSrc[4]);
        verticesColor[10].set(colorSrc[3]);
        verticesColor[11].set(colorSrc[3]);
        verticesColor[12].set(colorSrc[4]);
        verticesColor[13].set(colorSrc[4]);
        verticesColor[14].set(colorSrc[3]);
        verticesColor[15].set(colorSrc[3]);
    }

    /**
     * Reads packed RGBA floats, four per vertex. For example, vertex 2 takes colorSrc[8] to
     * colorSrc[11], so colorSrc must hold at least four times verticesColor.length values.
     */
    public static void calculateColors(Color[] verticesColor, float[] colorSrc) {
        for (int i = 0;i!=verticesColor.length;i++){
            // Each start++ advances one slot, so the four reads below take red, green, blue and
            // alpha in that order.
            int start = 4*i;
            verticesColor[i].r = colorSrc[start++];
            verticesColor[i].g = colorSrc[start++];
            verticesColor[i].b = colorSrc[start++];
            verticesColor[i].a = colorSrc[start++];
        }
    }
}
