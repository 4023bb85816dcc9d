/*
 * A MyGroup subclass that only carries a package-visible GestureObserver field and adds no
 * behaviour.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.solritor.zigzagcrossing.input.GestureObserver;
import com.solritor.zigzagcrossing.scene2D.MyGroup;

public class GestureReceiveActor extends MyGroup {

    GestureObserver mGestureObserver;
}
