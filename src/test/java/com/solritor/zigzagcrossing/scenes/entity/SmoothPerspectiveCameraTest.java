/*
 * Checks that a forced smooth camera move starts from the position an instant move has just set,
 * not from where an earlier smooth move left off. Halfway through a one-second move from z 10 to z
 * 20, the camera must be at z 15 with x still 5.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;

public class SmoothPerspectiveCameraTest {
	static {
		GdxNativesLoader.load();
	}

	@Test
	public void aForcedSmoothMoveStartsWhereTheCameraWasPut() {
		SmoothPerspectiveCamera camera = new SmoothPerspectiveCamera(67, 480, 800);
		camera.init(1, 50, new Vector3(0, -1, -1), new Vector3());
		camera.moveCameraTo(0, 0, 10, false, 1);
		camera.act(1);
		camera.moveCameraTo(5, 0, 10, true, 0);
		camera.moveCameraTo(5, 0, 20, false, 1, true);
		camera.act(0.5f);
		// Half of the one-second move from (5, 0, 10) to (5, 0, 20) gives z 15. Both values hold
		// only if the move starts at the point set by the call just before it.
		assertEquals(5, camera.getPosition().x, 1e-4f);
		assertEquals(15, camera.getPosition().z, 1e-4f);
	}
}
