package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockColor;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockModel;
import com.solritor.zigzagcrossing.scenes.entity.Body;

/**
 * 数据结构：双向链表 保存各个Block 的索引
 */
public class Block extends Body {
    public static final float BLOCKWIDTH = 1;
    public static final float BLOCKHEIGHT = 5;
    public static final float BLOCKLENGTH1 = 1;
    public static final float BLOCKLENGTH2 = 1.5f;
    public static final float BLOCKLENGTH3 = 2;

    public static final int BlockRole1 = 1;
    public static final int BlockRole2 = 2;
    public static final int BlockRole3 = 3;
    public static final int BlockRole4 = 4;
    public static final int BlockRole5 = 5;
    public static final int BlockRole6 = 6;
    public static final int BlockRole7 = 7;
    public static final int BlockRole8 = 8;
    public static final int BlockRole9 = 9;
    public static final int BlockRole10 = 10;
    public static final int BlockRole11 = 11;
    public static final int BlockRole12 = 12;
    public static final int BlockRole13 = 13;
    /**
     * This is the diagonal of a unit block, about 1.414, and its half is about 0.707.
     */
    public static final float BLOCKCROSSLENGTH1 = (float) Math.sqrt(2);
    public static final float BLOCKCROSSLENGTH1_HALF = BLOCKCROSSLENGTH1 / 2;
    /**
     * These are shared scratch arrays of 16 entries. The null path of setVertexColor overwrites
     * TmpVertices on every call.
     */
    public static final Color[] TmpVerticesColor = new Color[]{new Color(), new Color(), new Color(), new Color()
            , new Color(), new Color(), new Color(), new Color()
            , new Color(), new Color(), new Color(), new Color()
            , new Color(), new Color(), new Color(), new Color()};
    public static final int[] TmpVertices = new int[16];

    private Block mNext;//此节点的直接后继节点
    private Block mPre;//此节点的直接前继节点

    private boolean mDropped = false;
    private int mRole;//Block的格式种类
    private int mBlockX;
    private int mBlockZ;

    private float[] meshVertices;
    private int[] verticesIndices;
    private Mesh mMesh;

    public Block(BlockModel blockModel, int role, int blockx, int blockz) {
        super(blockModel);
        setBodyType(Body.BodyType.Block);
        mRole = role;
        mBlockX = blockx;
        mBlockZ = blockz;

        com.badlogic.gdx.graphics.Mesh tmpMesh = blockModel.meshes.first();

        final int stride = tmpMesh.getVertexSize();
        final int posnum = tmpMesh.getNumVertices();

        // getVertexSize() is in bytes and each float is 4 bytes, so this is the float count. For
        // example, 48 bytes per vertex and 24 vertices gives a 288-float array.
        meshVertices = new float[stride * posnum / 4];
        tmpMesh.getVertices(meshVertices);

        verticesIndices = blockModel.vertices.first();

        // mMesh is the model's first mesh itself, so every color write below changes that shared
        // mesh.
        mMesh = tmpMesh;
    }

    /**
     * Special use only!
     */
    public void setVertexColor(int vertex, Color color) {
        // Every entry equal to vertex is recolored, so repeated vertex numbers all change. If
        // nothing matches, only the upload below happens.
        for (int i = 0; i != verticesIndices.length; i++) {
            if (verticesIndices[i] == vertex) {
                // Vertice r g b a index !!!
                int index = i * 12 + 8;

                meshVertices[index++] = color.r;
                meshVertices[index++] = color.g;
                meshVertices[index++] = color.b;
                meshVertices[index++] = color.a;
            }
        }
        // The whole array is uploaded on each call, even when nothing matched.
        mMesh.setVertices(meshVertices);
    }

    /**
     * Special use only!
     */
    public void setVertexColor(int vertex, float r, float g, float b, float a) {
        for (int i = 0; i != verticesIndices.length; i++) {
            if (verticesIndices[i] == vertex) {
                // Vertice r g b a index !!!
                int index = i * 12 + 8;

                meshVertices[index++] = r;
                meshVertices[index++] = g;
                meshVertices[index++] = b;
                meshVertices[index++] = a;
            }
        }
        mMesh.setVertices(meshVertices);
    }

    /**
     * Special use only! 为block 的顶点上色
     * vertex 为 null 时依次使用顶点 1..16
     *
     * @param vertex 顶点编号
     * @param color   与 vertex 一一对应的颜色
     */
    public void setVertexColor(int[] vertex, Color[] color) {
        // When vertex is null, numbers 1 to 16 are used. In that case color needs an entry for
        // each number that matches.
        if (vertex == null) {
            vertex = TmpVertices;
            for (int i = 0; i != vertex.length; i++) {
                vertex[i] = (i + 1);
            }
        }

        // Each mesh entry is checked against every requested number. If a number appears twice in
        // vertex, the later color wins.
        for (int j = 0; j != verticesIndices.length; j++) {
            for (int i = 0; i != vertex.length; i++) {
                if (verticesIndices[j] == vertex[i]) {
                    // Vertice r g b a index !!!
                    int index = j * 12 + 8;

                    meshVertices[index++] = color[i].r;
                    meshVertices[index++] = color[i].g;
                    meshVertices[index++] = color[i].b;
                    meshVertices[index++] = color[i].a;
                }
            }
        }
        mMesh.setVertices(meshVertices);
    }

    /**
     * 改变 blokc x Z
     *
     * @param blockx
     * @param blockz
     */
    public void setBlockPos(int blockx, int blockz) {
        mBlockX = blockx;
        mBlockZ = blockz;
    }


    public int getRole() {
        return mRole;
    }


    /**
     * 更新block 的位置
     */
    public void updatePos() {
        // Z is negated, so a larger block Z moves into negative world Z. For example, blockZ 3
        // gives z = -3.
        setPosition(getX(mBlockX), 0, -getZ(mBlockZ));
    }

    public int getBlockX() {
        return mBlockX;
    }

    public void setBlockX(int x) {
        mBlockX = x;
    }

    public int getBlockZ() {
        return mBlockZ;
    }

    public void setBlockZ(int z) {
        mBlockZ = z;
    }

    public String toString() {
        return "block   " + mBlockX + "," + mBlockZ + " position  " + getX() + "," + getZ() + "  droppped:" + mDropped;
    }

    public boolean isDropped() {
        return mDropped;
    }

    public void setDropped(boolean dropped) {
        mDropped = dropped;
    }

    public float getLength() {
        return getBlockLength(mRole);
    }

    public float getWidth() {
        return BLOCKWIDTH;
    }

    /**
     * BLOCKWIDTH is 1, so block and world coordinates are currently equal. getZ also scales by
     * width.
     */
    public static float getX(float blockX) {
        return blockX * BLOCKWIDTH;
    }

    public static float getZ(float blockz) {
        return blockz * BLOCKWIDTH;
    }


    /**
     * Roles 2, 5 and 8 give 1.5, and roles 3, 6 and 9 give 2. Every other value, including unknown
     * roles, gives 1.
     */
    public static float getBlockLength(int role) {
        float re = BLOCKLENGTH1;
        switch (role) {
            case BlockRole1:
                break;
            case BlockRole2:
            case BlockRole5:
            case BlockRole8:
                re = BLOCKLENGTH2;
                break;
            case BlockRole3:
            case BlockRole6:
            case BlockRole9:
                re = BLOCKLENGTH3;
                break;
        }
        return re;
    }

    public void resetColor() {
        BlockColor.composeColors(this);
    }

    public Block getPre() {
        return mPre;
    }

    public void setPre(Block pre) {
        this.mPre = pre;
    }

    public Block getNext() {
        return mNext;
    }

    public void setNext(Block next) {
        this.mNext = next;
    }


    //end link list




}
