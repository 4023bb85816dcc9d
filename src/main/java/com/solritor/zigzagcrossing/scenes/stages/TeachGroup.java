/*
 * Builds a tutorial overlay that ignores touches and draws at 60% alpha. All of its visible
 * content sits in one subgroup, mForward. That subgroup holds a column of repeated banners, a
 * mirrored pair of arrows, a pulsing circle and a mirrored pair of fingers. closeTeach hides the
 * subgroup and reset shows it again, so the overlay can be dismissed and brought back without
 * being rebuilt.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.solritor.common.CommonData;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class TeachGroup extends MyGroup {
	private MyGroup mForward;
	
	public TeachGroup(){
		initUI();
		// Disabling touch lets taps pass through the overlay to whatever lies beneath it.
		setTouchable(Touchable.disabled);
		setColor(1.f, 1.f, 1.f, .6f);
	}
	
	public void closeTeach(){
		// Calling this when the subgroup is already hidden does nothing.
		if(mForward.isVisible()){
			mForward.setVisible(false);
		}
	}
	
	public void reset(){
		mForward.setVisible(true);
	}
	
	private void initUI(){
		mForward = new MyGroup();
		
		Banner banner = new Banner();
		mForward.addActor(banner);
		// The banner column starts at y 0, ten pixels left of the horizontal screen centre.
		banner.setPosition(CommonData.ScreenWidth / 2 - 10, 0.f);
		
		addActor(mForward);
		
		TextureRegion leftArrowTextureRegion = TextureAssets.getTeachLeftArrow();
		float baseY = 200.f;
		
		// A region that starts at x offset = width and has a negative width is a horizontally
		// mirrored view of the same texture, so the shared arrow region is left as it is.
		TextureRegion leftArrowRegion = new TextureRegion(leftArrowTextureRegion, leftArrowTextureRegion.getRegionWidth(),0,
						-leftArrowTextureRegion.getRegionWidth(), leftArrowTextureRegion.getRegionHeight());
		SimpleImage leftArrow =new SimpleImage(leftArrowRegion);
		mForward.addActor(leftArrow);
		leftArrow.setPosition(50.f , baseY);
		leftArrow.setOrigin(leftArrow.getWidth()/2, leftArrow.getHeight()/2);
		
		SimpleImage rightArrow =new SimpleImage(leftArrowTextureRegion);
		mForward.addActor(rightArrow);
		rightArrow.setPosition(300.f , baseY);
		rightArrow.setOrigin(rightArrow.getWidth()/2, rightArrow.getHeight()/2);
		
		// The elements step down the screen: the arrows at y 200, the circle at 155 and the
		// fingers at 100.
		baseY -= 45;
		SimpleImage circle = new SimpleImage(TextureAssets.getTeachCircle());
		circle.setPosition(120.f, baseY);
		circle.setOrigin(circle.getWidth()/2, circle.getHeight()/2);
		mForward.addActor(circle);
		// The circle pulses forever about its centre, between 1.2 and 0.7 scale, taking 0.4 s for
		// each half.
		circle.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, .4f),
			    Actions.scaleTo(.7f, .7f, .4f)
			    )));
		
		baseY -= 55;
		TextureRegion finger = TextureAssets.getTeachFinger();
		SimpleImage leftFinger = new SimpleImage(finger);
		leftFinger.setPosition(65.f, baseY);
		mForward.addActor(leftFinger);
		
		// Flipping a copy leaves the shared finger region that leftFinger uses unflipped.
		TextureRegion flippedFinger = new TextureRegion(finger);
		flippedFinger.flip(true, false);
		SimpleImage rightFinger = new SimpleImage(flippedFinger);
		rightFinger.setPosition(335.f, baseY);
		mForward.addActor(rightFinger);
		
		SimpleImage backArrow =new SimpleImage(leftArrowTextureRegion);
		backArrow.setRotation(30);
		backArrow.setOrigin(backArrow.getWidth()/2, backArrow.getHeight()/2);
		backArrow.setPosition(40.f , baseY + 100.f);
		
		mForward.setVisible(true);
	}
	
	/**
	 * Draws the banner region ten times, stacked upward from the actor's position, tinted by the
	 * actor's colour multiplied by the parent alpha.
	 */
	private static class Banner extends Actor{
		private TextureRegion mBannerTextureRegion;
		
		public Banner(){
			mBannerTextureRegion = TextureAssets.getTeachBanner();
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			float x = getX(), y = getY();
			final Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			
			// Each copy sits one region height plus 20 px above the last. A 30 px tall region
			// gives copies at y, y+50, and so on up to y+450.
			float dY = mBannerTextureRegion.getRegionHeight()+20;
			for(int i=0; i!=10; ++i){
				batch.draw(mBannerTextureRegion, x, y);
				y += dY;
			}
		}
	}
}
