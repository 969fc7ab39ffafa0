/*
 * Turns one screen width and height into pixel sizes once, in the constructor, and then builds
 * FrameLayout and LinearLayout params for a meeting screen. The screen has a bottom bar, a row of
 * video thumbnails above it, corner buttons, full-screen split layouts for two to nine videos, and
 * a text label for each tile. Every factory method creates a new params object from the stored
 * sizes, so the sizes must be set before any method is called. SetHeightTop changes only params
 * built after it runs. The static border and border1 are shared by all instances and by the static
 * menu locator.
 */
package com.gallelor.android.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

public class LayoutParamSet {

	/**
	 * Read only by fpm_zhuliuLayoutImage, for its image border. The constructor casts the given
	 * Context to this activity type, so passing any other Context throws ClassCastException.
	 */
	ActiveMeeting7Activity mContext = null;
	/**
	 * Full width the params are based on, taken from the constructor's first argument. Many tile
	 * sizes are simple fractions of it.
	 */
	public int width = 0;
	/**
	 * Full height in pixels. The vertical splits of the four-, five-, six- and nine-tile layouts
	 * are fractions of it.
	 */
	public int height = 0;
	
	private int width_top = 0;
	private int height_top = 0;
	
	private int width_bottom = 0;
	private int height_bottom = 0;
	
	
	private int width_top_left = 0;
	private int width_top_right = 0;
	
	/**
	 * Height of the corner buttons, one tenth of height. Each button is twice this wide.
	 */
	private int quitheightBtn = 0;
	
	public int width_video = 0;
	public int height_video = 0;
	
	public int width_two = 0;
	public int height_two = 0;
	
	private int width_three_left = 0;
	private int height_three_left = 0;
	private int width_three_right = 0;
	private int height_three_right = 0;
	private int width_three = 0;
	private int height_three = 0;
	
	private int width_four_left = 0;
	private int height_four_left = 0;
	private int width_four_right = 0;
	private int height_four_right = 0;
	
	private int width_five_left = 0;
	private int height_five_left = 0;
	private int width_five_right = 0;
	private int height_five_right = 0;
	
	private int width_six_left = 0;
	private int height_six_left = 0;
	private int width_six_right = 0;
	private int height_six_right = 0;
	
    /**
     * Static, so each new instance overwrites it for every other instance and for the static
     * fpm_view_location. It is 3% of the most recently passed height.
     */
    public static int border;
	
	/**
	 * Fixed 30 px offset. Labels and close icons use it so they sit that far inside the top or
	 * right edge of their tile instead of on the edge.
	 */
	private int closebmpwidth = 30;
	
	
	/**
	 * These cached fields are reassigned by their methods on each call. A params object returned
	 * earlier is therefore never changed by a later call.
	 */
	FrameLayout.LayoutParams fpm_moving_video = null;
	FrameLayout.LayoutParams fpm_min = null;
	LinearLayout.LayoutParams lpm_match_parent = null;
	FrameLayout.LayoutParams fpm_twolay_left = null;
	FrameLayout.LayoutParams fpm_twolay_right = null;
	FrameLayout.LayoutParams fpm_threelay_left_top = null;
	FrameLayout.LayoutParams fpm_threelay_left_bottom = null;
	FrameLayout.LayoutParams fpm_threelay_right = null;
	FrameLayout.LayoutParams fpm_threelay_top_left = null;
	FrameLayout.LayoutParams fpm_threelay_top_right = null;
	FrameLayout.LayoutParams fpm_threelay_bottom = null;
	
	FrameLayout.LayoutParams fpm_VideoText4_1_1 = null;
	FrameLayout.LayoutParams fpm_VideoText4_1_2 = null;
	FrameLayout.LayoutParams fpm_VideoText4_1_3 = null;
	
	FrameLayout.LayoutParams fpm_MyVideoBmp = null;
	FrameLayout.LayoutParams fpm_MyVideoBmp1 = null;
	FrameLayout.LayoutParams fpm_VideoText4_1_4 = null;
	
	/**
	 * Static and overwritten by each construction, like border. Only the quarter-width box params
	 * use it.
	 */
	public static int border1;
	
	
	/**
	 * Derives every size from width_bottom and height using integer division. For example,
	 * 1280x720 gives border 21, button height 72, bottom bar 102, thumbnail 213x159, halves
	 * 640x480, thirds 426x319 and quarters of height 180.
	 */
	public LayoutParamSet(int width_bottom, int height, Context context){
		mContext = (ActiveMeeting7Activity) context;
		this.width_bottom = width_bottom;
		width_top = width_bottom;
		width = width_bottom;
		this.height = height;
		// Integer percent, rounded down. For example, 720 gives 21 and 2000 gives 60.
		border = height * 3 / 100;
		quitheightBtn = height / 10;
		
		// bottom bar height, kept between 90 and 140
		int bottomHeight = height / 7;
		if(bottomHeight < 90){
			bottomHeight = 90;
		}
		if(bottomHeight > 140){
			bottomHeight = 140;
		}
		height_bottom = bottomHeight;
		// The thumbnail row uses one sixth of the width at a 4:3 ratio. For example, 1280 gives
		// 213 wide and 213*3/4 = 159 tall.
		width_video = width_bottom / 6;
		height_video = width_video * 3 / 4;
		// height_top holds the space left above the bottom bar. SetHeightTop recomputes it when
		// the bar is dropped.
		height_top = this.height - bottomHeight;
		
		width_two = width_bottom / 2;
		height_two = width_two * 3 / 4;
		
		// A third of the width at 4:3. Two of these stacked make height_three_right, so the left
		// column of the three-tile layout is exactly as tall as the right tile.
		width_three_left = width_bottom / 3;
		height_three_left = width_three_left * 3 / 4;
		// Top half of the screen for the other three-tile layout. width_three reuses the half
		// width, so two tiles fill the top row and one is centred below.
		height_three = height / 2;
		width_three = width_two;
		
		// The six-tile layout uses one big tile of two thirds by two thirds and five small tiles
		// of one third each. The -1 leaves a 1 px seam. For 1280x720 this gives 852 wide
		// (2*426-1), 479 tall (720/3*2-1) and small tiles of 425x239.
		width_six_left = width_three_left * 2 - 1;
		height_six_left = height / 3 * 2 - 1;
		width_six_right = width_three_left - 1;
		height_six_right = height / 3 - 1;
		
		width_three_right = width_bottom - width_three_left;
		height_three_right = height_three_left * 2;
		
		// The left column is three 4:3 tiles, each a third of the height tall, and the rest of the
		// width goes to one full-height tile. For 1280x720: 320x240 on the left and 960x720 on the
		// right.
		height_four_left = height / 3;
		width_four_left = height_four_left * 4 / 3;
		width_four_right = width_bottom - width_four_left;
		height_four_right = height;
		
		// Same as above with four left tiles, each a quarter of the height tall. For 1280x720:
		// 240x180 on the left and 1040x720 on the right.
		height_five_left = height / 4;
		width_five_left = height_five_left * 4 / 3;
		width_five_right = width_bottom - width_five_left;
		height_five_right = height;
		
		// half the border rounded down to a multiple of 8, at least 8
		border1 = border / 2 / 8 >= 1 ? border / 2 / 8 * 8 : 8;
	}
	
	
	/**
	 * The first of three left-column tiles for the four-tile layout, anchored at bottom-left. The
	 * bottom margins of 2, 1 and 0 tile heights stack them top to bottom. With height 720 the
	 * tiles sit at y = 0, 240 and 480.
	 */
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbOpen1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_four_left, height_four_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_four_left*2;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbOpen2(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_four_left, height_four_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_four_left;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbOpen3(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_four_left, height_four_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = 0;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	/**
	 * The large right area, full height and the width that remains beside the left column, pinned
	 * to the bottom-right corner.
	 */
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbOpen4(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_four_right, height_four_right, Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = 0;
		fpm.rightMargin = 0;
		return fpm;		
	}
	
	
	
	/**
	 * One quadrant of an equal 2x2 grid. With CENTER_VERTICAL a half-height tile starts a quarter
	 * of the height down. A bottomMargin of height/4 moves it up to the top row, and a topMargin
	 * moves it to the bottom row. The order is top-left, bottom-left, top-right, bottom-right.
	 * This holds only if the parent is height tall.
	 */
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbclose1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width/2, height/2, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/4;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbclose2(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width/2, height/2, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = height/4;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbclose3(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width/2, height/2, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/4;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Four_surfaceEwbclose4(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width/2, height/2, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = height/4;
		return fpm;		
	}
	
	
	/**
	 * The five-tile layout's left column uses four quarter-height tiles. Bottom margins of 3, 2, 1
	 * and 0 tile heights stack them from the top down.
	 */
	public FrameLayout.LayoutParams fpm_Five_1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_five_left, height_five_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_five_left*3;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Five_2(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_five_left, height_five_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_five_left*2;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Five_3(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_five_left, height_five_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_five_left;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Five_4(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_five_left, height_five_left, Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = 0;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	/**
	 * The big right area. With RIGHT gravity the horizontal position comes from the right edge, so
	 * the leftMargin here does not change where the tile sits.
	 */
	public FrameLayout.LayoutParams fpm_Five_5(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_five_right, height_five_right, Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = 0;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	/**
	 * Drops the bottom bar, so everything anchored above it moves down to the screen edge: the
	 * thumbnails, chat text, labels and fpm_top_right. Only params built after this call see the
	 * change. Nothing shown restores the bar except a new instance.
	 */
	public void SetHeightTop(){
		height_bottom = 0;
	    height_top = height - height_bottom;
	}
	
	public FrameLayout.LayoutParams fpm_top(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,	Gravity.TOP);
		return fpm;		
	}
	
	/**
	 * Button of 2q by q at (5,5). With q = 72 it is 144x72.
	 */
	public FrameLayout.LayoutParams fpm_callquit(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(quitheightBtn*2,quitheightBtn,Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = 5;
		fpm.topMargin = 5;
		return fpm;		
	}
	
	/**
	 * Placed under the quit button. topMargin q+15 is 5 px inset plus q height plus a 10 px gap.
	 * With q = 72 its top is at 87.
	 */
	public FrameLayout.LayoutParams fpm_adminmode(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(quitheightBtn*2,quitheightBtn,Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = 5;
		fpm.topMargin = quitheightBtn + 15;
		return fpm;		
	}
	
	
	/**
	 * Placed right of the quit button. leftMargin 2q+10 leaves a 5 px gap after the quit button
	 * ends at 2q+5. With q = 72 its left edge is at 154.
	 */
	public FrameLayout.LayoutParams fpm_OrientationBtn(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(quitheightBtn*2,quitheightBtn,Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = quitheightBtn*2+10;
		fpm.topMargin = 5;
		return fpm;		
	}
	
	/**
	 * Fills the parent minus 3 px at the top and right. The bottom margin reserves the bottom bar
	 * plus 3 px, so the bar stays uncovered.
	 */
	public FrameLayout.LayoutParams fpm_top_right(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,	Gravity.TOP | Gravity.RIGHT);
		fpm.rightMargin = 3;
		fpm.topMargin = 3;
		fpm.bottomMargin = height_bottom + 3;
		return fpm;		
	}
	
	/**
	 * width-6 with a 3 px right margin leaves 3 px on both sides. The bottom margin rests the text
	 * on top of the bottom bar.
	 */
	public FrameLayout.LayoutParams fpm_lay_chatText(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width-6, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		fpm.rightMargin = 3;
		fpm.bottomMargin = height_bottom;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_lay_lock_pack(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.TOP | Gravity.RIGHT);
		fpm.topMargin = border;
		fpm.rightMargin = border;
		return fpm;		
	}
	
	/**
	 * Same corner as fpm_lay_lock_pack but two border heights lower, so the two can be shown one
	 * under the other.
	 */
	public FrameLayout.LayoutParams fpm_lay_lock_pack1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.TOP | Gravity.RIGHT);
		fpm.topMargin = border+border+border;
		fpm.rightMargin = border;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_match_parent(){
		
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return fpm;		
	}
	
	
	/**
	 * Bar across the bottom, its height clamped by the constructor to between 90 and 140.
	 */
	public FrameLayout.LayoutParams fpm_bottom(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_bottom, height_bottom,Gravity.BOTTOM);
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_m_playclose_layout(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.BOTTOM);
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_menu_layout(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,	
				Gravity.LEFT|Gravity.TOP);
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_sexiangtoubmp(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
				Gravity.LEFT|Gravity.TOP);
		return fpm;		
	}
	
    /**
     * Static, so it uses whichever border the last constructed instance set. Both views must
     * already be laid out, because it reads screen location, measured width and width. It writes
     * screen coordinates straight into margins, so it lines up only when the parent's origin is
     * the screen origin.
     */
    public static FrameLayout.LayoutParams fpm_view_location(View framlay, View frame_menu_layout)//定位menu
    {
    	FrameLayout.LayoutParams  fpm_menu = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,
    			Gravity.LEFT|Gravity.TOP );
  
    	int[] location = new int[2];
    	framlay.getLocationOnScreen(location);
    	int topy = 0;
    	topy = location[1];
    	
    	int leftx = 0;
    	int w = framlay.getMeasuredWidth();
    	// The measured height is read but not used. Only the width feeds the x position.
    	framlay.getMeasuredHeight();
    	leftx = location[0] + w;
    	int block_w = frame_menu_layout.getWidth();
    	// A width of 10 or less, for example 0 before the menu is laid out, is replaced by 18 so
    	// the offset is never near zero.
    	if(block_w <= 10)
    	{
    		block_w = 18;
    	}
    	
    	    	
         //隐藏Menu部分
        leftx = leftx - border - block_w*2;
        fpm_menu.topMargin = topy;
        
        fpm_menu.leftMargin = leftx;
        return fpm_menu;
    }
    
    
    
	/**
	 * A 16:9 box a quarter of the width wide in the top-right corner, inset by border1. For width
	 * 1280 it is 320x180 with 8 px margins.
	 */
	public FrameLayout.LayoutParams fpm_zhuliuLayout(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width/4, width/4*9/16,	Gravity.RIGHT|Gravity.TOP);
		fpm.topMargin = border1;
		fpm.rightMargin = border1;
		return fpm;		
	}
	
/**
 * The same box grown by the activity's image border. Cutting each margin by half that border
 * widens it by about half on each side, so it frames the box above. An odd border puts it 1 px off
 * centre, and a border over twice border1 makes the margins negative.
 */
public FrameLayout.LayoutParams fpm_zhuliuLayoutImage(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width/4 + mContext.m_sticImageBorder, width/4*9/16 + mContext.m_sticImageBorder,	Gravity.RIGHT|Gravity.TOP);
		fpm.topMargin = border1 - mContext.m_sticImageBorder/2;
		fpm.rightMargin = border1 - mContext.m_sticImageBorder/2;
		return fpm;		
	}
	
	
	/**
	 * The label's left edge is three quarters of the width plus half a border. That is near the
	 * left edge of the quarter-width box from fpm_zhuliuLayout.
	 */
	public FrameLayout.LayoutParams fpm_VideoText6(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = width * 3 / 4 + border/2;
		fpm.topMargin = border;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_VideoText1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = border;
		fpm.topMargin = border;
		return fpm;		
	}
	
   /**
    * Labels for the thumbnail row. The bottom margin of bar height plus thumbnail height minus 30
    * puts each label's bottom edge 30 px below the top of the thumbnails. Example: 102 + 159 - 30
    * = 231.
    */
   public FrameLayout.LayoutParams fpm_VideoText2()
    {
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.BOTTOM);
			fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
			fpm.leftMargin = 5;
			return fpm;		
	}
   
   /**
    * Same height as fpm_VideoText2, shifted right by one thumbnail width for the second slot.
    */
   public FrameLayout.LayoutParams fpm_VideoText3(){
		   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
	        		Gravity.LEFT|Gravity.BOTTOM);
			fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
			fpm.leftMargin = width_video+5;
			return fpm;		
	}
   
   /**
    * Third slot, two thumbnail widths in from the left.
    */
   public FrameLayout.LayoutParams fpm_VideoText4(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
		fpm.leftMargin = width_video+5 + width_video;
		return fpm;		
   }
   
   /**
    * Label for a vertically centred half-width tile. CENTER_VERTICAL plus a bottomMargin of
    * height_two/2 - 30 puts the label's centre 30 px below the tile's top edge. For example, 240 -
    * 30 = 210 for height_two 480.
    */
   public FrameLayout.LayoutParams fpm_VideoText2_1(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height_two/2 - closebmpwidth;
		fpm.leftMargin = 5;
		
		return fpm;		
   }
   
   /**
    * Same as fpm_VideoText2_1, moved half the width right onto the second tile.
    */
   public FrameLayout.LayoutParams fpm_VideoText2_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height_two/2 - closebmpwidth;
		fpm.leftMargin = width/2+5;
		return fpm;		
   }
   
   /**
    * Top-left label for the three-tile layout where two tiles share the top row. The label on the
    * top-right tile is offset by width_three.
    */
   public FrameLayout.LayoutParams fpm_VideoText3_1(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = 5;
		return fpm;		
   }

   public FrameLayout.LayoutParams fpm_VideoText3_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.TOP);
		fpm.leftMargin = 5 + width_three;
		return fpm;		
  } 
   
   /**
    * Bottom centred tile: it starts height_three down and about a quarter of the width in, because
    * a half-width tile centred horizontally leaves width/4 on each side.
    */
   public FrameLayout.LayoutParams fpm_VideoText3_3(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.TOP);
		fpm.topMargin = height_three;
		fpm.leftMargin = 5 + width_three/2;
		return fpm;		
    } 
   
   /**
    * Labels for the four-tile left column. Each bottom edge sits 30 px below the top of its tile,
    * whose top is 3, 2 or 1 tile heights from the bottom.
    */
   public FrameLayout.LayoutParams fpm_VideoText4_1(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_four_left*3 - closebmpwidth;
		fpm.leftMargin = 5;
		return fpm;		
   }
   
   public FrameLayout.LayoutParams fpm_VideoText4_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_four_left*2 - closebmpwidth;
		fpm.leftMargin = 5;
		return fpm;		
   }
   
   public FrameLayout.LayoutParams fpm_VideoText4_3(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_four_left - closebmpwidth;
		fpm.leftMargin = 5;
		return fpm;		
    }
   
   /**
    * Two thumbnail widths in from the right edge plus 5. Its height matches the other
    * thumbnail-row labels.
    */
   public FrameLayout.LayoutParams fpm_VideoText4_4(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
		fpm.leftMargin = width - width_video*2 + 5;
		return fpm;		
  } 
   
  /**
   * Close icon 30 px from the right edge and one border from the top.
   */
  public FrameLayout.LayoutParams fpm_CloseVideo1()
    {
        FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.TOP | Gravity.RIGHT);
		fpm.rightMargin = closebmpwidth;
		fpm.topMargin = border;
		return fpm;	
	}

  /**
   * Close icons for the right-anchored thumbnail slots. The right margin of 10 + k*width_video
   * puts each icon 10 px inside slot k, where the slots sit k thumbnail widths from the right.
   * This one is slot 1, fpm_CloseVideo2 is slot 0, and 4 and 5 are slots 2 and 3.
   */
  public FrameLayout.LayoutParams fpm_CloseVideo3()
  {
      FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
      		Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
		fpm.rightMargin = 10 + width_video;
		return fpm;			
	}

	public FrameLayout.LayoutParams fpm_CloseVideo4()
	{
	    FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
	    		Gravity.RIGHT|Gravity.BOTTOM);
	    fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
	    fpm.rightMargin = 10 + 2*width_video;
	    return fpm;			
	}
	
	public FrameLayout.LayoutParams fpm_CloseVideo5()
	{
	     FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
	    		Gravity.RIGHT|Gravity.BOTTOM);
	     fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
	     fpm.rightMargin = 10 + 3*width_video;
	     return fpm;			
    }
	
	public FrameLayout.LayoutParams fpm_CloseVideo2()
	 {
	        FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.RIGHT|Gravity.BOTTOM);
	        fpm.bottomMargin = height_bottom + height_video - closebmpwidth;
	        fpm.rightMargin = 10;
	        return fpm;				
    } 
    


	public FrameLayout.LayoutParams fpm_myvideo(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width, height,
				Gravity.LEFT|Gravity.TOP);
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_EwbScr(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT
                );
		return fpm;	
   }	
	
	
	/**
	 * The rightmost thumbnail, 2 px shorter than height_video and raised 1 px above the bottom
	 * bar.
	 */
	public FrameLayout.LayoutParams fpm_right_botton_right(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video - 2,
				Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.rightMargin = 1;
		return fpm;		
	}
	
	/**
	 * Anchored at the left, so the rightMargin set here does not move it.
	 */
	public FrameLayout.LayoutParams fpm_left_botton_m_speakopen(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.rightMargin = 1;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_left_botton_left(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.leftMargin = 1;
		return fpm;		
	}
	

	/**
	 * Left-anchored thumbnails at full height_video. The left margins of 1, w+2 and 2w+4 leave 1
	 * px gaps between the three slots.
	 */
	public FrameLayout.LayoutParams fpm_left_botton_left_video(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video,
				Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.leftMargin = 1;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_left_botton_center(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video,				
				Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.leftMargin = width_video + 2;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_left_botton_right(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video,				
				Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.leftMargin = width_video*2 + 4;
		return fpm;		
	}
	
	/**
	 * The fourth left slot is at exactly 3 thumbnail widths and 2 px shorter, unlike the three
	 * slots before it.
	 */
	public FrameLayout.LayoutParams fpm_left_botton_lay_EwbScr(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video-2,
				Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.leftMargin = width_video * 3;
		return fpm;		
	}
	
	/**
	 * Returns the view's id when the screen point falls inside its on-screen bounds, otherwise -1.
	 * The point must be in screen coordinates. Rect.contains treats the right and bottom edges as
	 * outside and never matches a view with zero width or height. A view whose id is -1 gives the
	 * same result as a miss.
	 */
	public int fpm_RectContains(View v, Point p){
		int location[] = new int[2];
		v.getLocationOnScreen(location);
		
		Rect tmp = new Rect(location[0], location[1], location[0] + v.getWidth(),location[1] + v.getHeight());
		if(true == tmp.contains(p.x, p.y)){
			return v.getId();
		}
		
		return -1;
	}
	
	/**
	 * Six entries: full screen at 0, right-anchored thumbnails from right to left at 1–3, a 1x1
	 * hidden spot at 4 and the fourth slot at 5. The order matters to callers that index the
	 * array. Each call creates new objects.
	 */
	public FrameLayout.LayoutParams[] fpm_GetLayout(){
		return new FrameLayout.LayoutParams[] {
				
				fpm_myvideo(),
				
				fpm_right_botton_right(),		
				fpm_right_botton_center(),		
				fpm_right_botton_left(),
				
				fpm_minEncVideo(),
				fpm_right_botton_lay_EwbScr(),
		};	
	}
	
	/**
	 * Left-anchored counterpart of fpm_GetLayout with the same six-entry order, slots filling from
	 * the left edge.
	 */
	public FrameLayout.LayoutParams[] fpm_GetLayoutLeft(){
		return new FrameLayout.LayoutParams[] {
				
				fpm_myvideo(),
				
				fpm_left_botton_left_video(),		
				fpm_left_botton_center(),		
				fpm_left_botton_right(),
				
				fpm_minEncVideo(),
				fpm_left_botton_lay_EwbScr(),
		};	
	}
	
	
	
	
	/**
	 * Second slot from the right, one thumbnail width in.
	 */
	public FrameLayout.LayoutParams fpm_right_botton_center(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video-2,
				Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.rightMargin = width_video;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_right_botton_left(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video-2,
				Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.rightMargin = width_video*2;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_right_botton_lay_EwbScr(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_video, height_video-2,
				Gravity.RIGHT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom + 1;
		fpm.rightMargin = width_video*3;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_menuhengping(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT|Gravity.TOP);
		fpm.topMargin = 0;
		fpm.leftMargin = 0;
		return fpm;		
	}
	
	/**
	 * A half-size thumbnail at the top-left with no margins. The cached field is replaced on every
	 * call.
	 */
	public FrameLayout.LayoutParams fpm_moving_video(){
		fpm_moving_video = new FrameLayout.LayoutParams(width_video/2, height_video/2,
				Gravity.LEFT|Gravity.TOP);
		return fpm_moving_video;		
	}
	
	/**
	 * A 1x1 pixel at the middle of the right edge. The view stays attached but is practically
	 * invisible.
	 */
	public FrameLayout.LayoutParams fpm_minEncVideo(){
		fpm_min = new FrameLayout.LayoutParams(1, 1,
				Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		return fpm_min;		
	}
	
	public LinearLayout.LayoutParams lpm_match_parent(){
		lpm_match_parent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return lpm_match_parent;		
	}
	
	public FrameLayout.LayoutParams fpm_twolay_left(){
		fpm_twolay_left = new FrameLayout.LayoutParams(width_two, height_two,	Gravity.LEFT|Gravity.CENTER_VERTICAL);
		return fpm_twolay_left;		
	}
	
	/**
	 * Same size and gravity as the left half. The leftMargin of width_two moves it onto the right
	 * half.
	 */
	public FrameLayout.LayoutParams fpm_twolay_right(){
		fpm_twolay_right = new FrameLayout.LayoutParams(width_two, height_two,	Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		
		fpm_twolay_right.leftMargin = width_two;
		return fpm_twolay_right;
	}
	
	/**
	 * Two one-third-width tiles stacked around the vertical centre. bottomMargin h/2 moves this
	 * one up by half its height and topMargin moves the other down. Together they cover 2h, the
	 * same height as fpm_threelay_right. For 1280: 426x319 each beside an 854x638 tile.
	 */
	public FrameLayout.LayoutParams fpm_threelay_left_top(){
		fpm_threelay_left_top = new FrameLayout.LayoutParams(width_three_left, height_three_left,	Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		
		fpm_threelay_left_top.bottomMargin = height_three_left/2;
		return fpm_threelay_left_top;
	}
	
	public FrameLayout.LayoutParams fpm_threelay_left_bottom(){
		fpm_threelay_left_bottom = new FrameLayout.LayoutParams(width_three_left, height_three_left,	Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		
		fpm_threelay_left_bottom.topMargin = height_three_left/2;
		return fpm_threelay_left_bottom;
	}
	
	public FrameLayout.LayoutParams fpm_threelay_right(){
		fpm_threelay_right = new FrameLayout.LayoutParams(width_three_right, height_three_right,	Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		return fpm_threelay_right;
	}
	
	public FrameLayout.LayoutParams fpm_threelay_top_left(){
		fpm_threelay_top_left = new FrameLayout.LayoutParams(width_three, height_three,	Gravity.LEFT|Gravity.TOP);
		
		
		return fpm_threelay_top_left;
	}
	
	public FrameLayout.LayoutParams fpm_threelay_top_right(){
		fpm_threelay_top_right = new FrameLayout.LayoutParams(width_three, height_three,	Gravity.LEFT|Gravity.TOP);
		
		
		fpm_threelay_top_right.leftMargin = width_three;
		return fpm_threelay_top_right;
	}
	
	/**
	 * Half by half at the bottom, centred horizontally. It uses height_three, so the two top tiles
	 * and this one each take half the height.
	 */
	public FrameLayout.LayoutParams fpm_threelay_bottom(){
		fpm_threelay_bottom = new FrameLayout.LayoutParams(width_three, height_three,	Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
		return fpm_threelay_bottom;
	}
	
	/**
	 * Scales a rectangle from template coordinates to display pixels: x and width by
	 * widthDisplay/nMouldWidth, y and height by heightDisplay/nMouldHeight. status_bar is then
	 * added to the top. A template size of zero throws ArithmeticException.
	 */
	public FrameLayout.LayoutParams GetRelative_position2 (int left, int top, int right, int bottom, int widthDisplay, int heightDisplay, int style, int status_bar)
	{
		// nMouldWidth, nMouldHeight 这是原始模板大小
		
		 int fw = 0;
		 int fh = 0;
		 int fl = 0;
		 int ft = 0; 

		
	// Multiplying before dividing keeps precision in integer math, but a product over
	// Integer.MAX_VALUE overflows. Example: template 1920x1080, display 1280x720 and rect
	// (960,540)-(1920,1080) give x 640, y 360, 640x360.
	fl = left * widthDisplay / ActiveMeeting7Activity.nMouldWidth;
	ft = top * heightDisplay / ActiveMeeting7Activity.nMouldHeight;
	fw = (right - left) * widthDisplay / ActiveMeeting7Activity.nMouldWidth;
	fh = (bottom - top) * heightDisplay / ActiveMeeting7Activity.nMouldHeight;
	
	// A reversed rectangle (right < left or bottom < top) collapses to size 0 at the origin. The
	// status bar offset is still added to its top.
	if(fw < 0 || fh < 0)
	{
		fl = 0;
		ft = 0;
		fw = 0;
		fh = 0;
	}
	
	Log.i("GetRelative_position2", "GetRelative_position2 x="+left+" y="+top+" w="+right+" h="+bottom+" wD="+widthDisplay+" hD="+heightDisplay
			+" nMouldWidth"+ActiveMeeting7Activity.nMouldWidth+" nMouldHeight"+ActiveMeeting7Activity.nMouldHeight+" fx="+fl+" fy="+ft+" fw="+fw+" fh="+fh);
    
	FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(fw, fh,
			Gravity.LEFT|Gravity.TOP);
	fpm.topMargin = ft + status_bar;
	fpm.leftMargin = fl;

	return fpm;

	}
	
	
	/**
	 * The big tile of the six-tile layout. The centred 479 px tile starts (720-479)/2 = 120 px
	 * down, and a bottomMargin of height/6 = 120 moves it to the top. It covers two thirds by two
	 * thirds in the top-left.
	 */
	public FrameLayout.LayoutParams fpm_Video6_1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_left, height_six_left, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		fpm.bottomMargin = height/6;
		return fpm;		
	}
	
	/**
	 * Small tiles use the same centring. The topMargin of height/3 moves a tile to the bottom row
	 * (from 240 to 480 for height 720), and the bottomMargin moves it to the top row. Order:
	 * bottom-left, bottom-centre, bottom-right, middle-right, top-right.
	 */
	public FrameLayout.LayoutParams fpm_Video6_2(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		fpm.topMargin = height/3;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Video6_3(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		fpm.topMargin = height/3;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Video6_4(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		fpm.topMargin = height/3;
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Video6_5(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		return fpm;		
	}
	
	public FrameLayout.LayoutParams fpm_Video6_6(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		fpm.bottomMargin = height/3;
		return fpm;		
	}
	
	
	/**
	 * A 3x3 grid of small tiles in row order, top row first, each row left, centre, right. Built
	 * the same way as the six-tile small tiles.
	 */
	public FrameLayout.LayoutParams[] fpm_GetNineVideoList(){
		return new FrameLayout.LayoutParams[] {
				
				fpm_Video9_1(),
				
				fpm_Video9_2(),		
				fpm_Video9_3(),		
				fpm_Video9_4(),
				fpm_Video9_5(),	
				
				fpm_Video9_6(),
				fpm_Video9_7(),
				fpm_Video9_8(),
				fpm_Video9_9()
		};	
	}
	
	/**
	 * Index 0 is the big tile, followed by the five small tiles in the order bottom-left,
	 * bottom-centre, bottom-right, middle-right, top-right. fpm_GetVideoTextList follows the same
	 * order, so index i of one list matches index i of the other.
	 */
	public FrameLayout.LayoutParams[] fpm_GetVideoList(){
		return new FrameLayout.LayoutParams[] {
				
				fpm_Video6_1(),
				
				fpm_Video6_2(),		
				fpm_Video6_3(),		
				fpm_Video6_4(),
				fpm_Video6_5(),
				fpm_Video6_6()		
		};	
	}
	
	public FrameLayout.LayoutParams[] fpm_GetVideoTextList(){
		return new FrameLayout.LayoutParams[] {
				
				fpm_VideoText6_1(),
				
				fpm_VideoText6_2(),		
				fpm_VideoText6_3(),		
				fpm_VideoText6_4(),
				fpm_VideoText6_5(),
				fpm_VideoText6_6()		
		};	
	}
	
	/**
	 * Row-order labels matching fpm_GetNineVideoList. The corner and bottom-row entries reuse the
	 * six-tile label methods because those tiles are in the same places.
	 */
	public FrameLayout.LayoutParams[] fpm_GetNineVideoTextList(){
		return new FrameLayout.LayoutParams[] {
				
				fpm_VideoText9_1(),
				
				fpm_VideoText9_2(),		
				fpm_VideoText9_3(),		
				fpm_VideoText9_4(),
				
				fpm_VideoText9_5(),
				fpm_VideoText9_6(),
				
				fpm_VideoText9_7(),
				fpm_VideoText9_8(),
				fpm_VideoText9_9()
		};	
	}
	
	/**
	 * CENTER_VERTICAL with bottomMargin height/2 - 30 puts the label's centre 30 px below the top
	 * of the screen, over the top-left tile.
	 */
	public FrameLayout.LayoutParams fpm_VideoText6_1(){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/2-closebmpwidth;
		fpm.leftMargin = 5;
		return fpm;		
   }

  
   
   /**
    * Centre at height/2 + height/6 + 30, which is 30 px below the top of the bottom row. The left
    * margins 5, width/3+5 and 2*width/3+5 pick the column.
    */
   public FrameLayout.LayoutParams fpm_VideoText6_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = height/6+closebmpwidth;
		fpm.leftMargin = 5;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText6_3(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = height/6+closebmpwidth;
		fpm.leftMargin = width/3+5;
		return fpm;		
 }
   
   public FrameLayout.LayoutParams fpm_VideoText6_4(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = height/6+closebmpwidth;
		fpm.leftMargin = width/3*2+5;
		return fpm;		
 }
   
   /**
    * Centre at height/2 - height/6 + 30, 30 px below the top of the middle row, in the right
    * column.
    */
   public FrameLayout.LayoutParams fpm_VideoText6_5(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/6-closebmpwidth;
		fpm.leftMargin = width/3*2+5;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText6_6(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/2-closebmpwidth;
		fpm.leftMargin = width/3*2+5;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText9_1(){
	   return fpm_VideoText6_1();		
  }

   /**
    * The top row's middle column, the one top-row spot the six-tile methods do not cover.
    */
   public FrameLayout.LayoutParams fpm_VideoText9_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/2-closebmpwidth;
		fpm.leftMargin = width/3+5;
		return fpm;		
 }
   
   public FrameLayout.LayoutParams fpm_VideoText9_3(){
	   return fpm_VideoText6_6();		
 }
   
   /**
    * Middle row at the left and centre columns. Six-tile layouts have no small tile there, so
    * these two are built only for the nine-tile list.
    */
   public FrameLayout.LayoutParams fpm_VideoText9_4(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/6-closebmpwidth;
		fpm.leftMargin = 5;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText9_5(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/6-closebmpwidth;
		fpm.leftMargin = width/3+5;
		return fpm;		
 }
   
   public FrameLayout.LayoutParams fpm_VideoText9_6(){
	   return fpm_VideoText6_5();		
 }
   
   public FrameLayout.LayoutParams fpm_VideoText9_7(){
	   return fpm_VideoText6_2();		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText9_8(){
	   return fpm_VideoText6_3();		
 }
   
   public FrameLayout.LayoutParams fpm_VideoText9_9(){
	   return fpm_VideoText6_4();		
 }
   
   /**
    * The bottomMargin of height/3 moves a centred small tile to the top row. With no margin it
    * stays in the middle row, and with a topMargin it goes to the bottom row. Gravity picks the
    * column.
    */
   public FrameLayout.LayoutParams fpm_Video9_1(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		fpm.bottomMargin = height/3;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_Video9_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		fpm.bottomMargin = height/3;
		return fpm;			
 }
   
   public FrameLayout.LayoutParams fpm_Video9_3(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		fpm.bottomMargin = height/3;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_Video9_4(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_Video9_5(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		return fpm;		
 }
   
   public FrameLayout.LayoutParams fpm_Video9_6(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		return fpm;			
  }
   
   public FrameLayout.LayoutParams fpm_Video9_7(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		fpm.topMargin = height/3;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_Video9_8(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		fpm.topMargin = height/3;
		return fpm;			
 }
   
   public FrameLayout.LayoutParams fpm_Video9_9(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(width_six_right, height_six_right, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		fpm.topMargin = height/3;
		return fpm;		
 }
   
   /**
    * Labels for the five-tile left column. Their centres land one border below the tops of the
    * quarter-height tiles at 0, height/4, height/2 and 3*height/4.
    */
   public FrameLayout.LayoutParams fpm_VideoText5_1(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/2-border;
		fpm.leftMargin = border;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText5_2(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.bottomMargin = height/4-border;
		fpm.leftMargin = border;
		return fpm;		
  }
   
   public FrameLayout.LayoutParams fpm_VideoText5_3(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = border;
		fpm.leftMargin = border;
		return fpm;		
 }
   
   public FrameLayout.LayoutParams fpm_VideoText5_4(){
	   FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm.topMargin = height/4+border;
		fpm.leftMargin = border;
		return fpm;		
 }
   
   
   /**
    * Labels for the 2x2 grid from fpm_Four_surfaceEwbclose. Each centre is one border below the
    * top of its quadrant and the label is inset one border. Order: top-left, bottom-left,
    * top-right, and bottom-right in fpm_VideoText4_1_4.
    */
   public FrameLayout.LayoutParams fpm_VideoText4_1_1(){
	   fpm_VideoText4_1_1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm_VideoText4_1_1.bottomMargin = height/2-border;
		fpm_VideoText4_1_1.leftMargin = border;
		return fpm_VideoText4_1_1;		
  }  
   
   public FrameLayout.LayoutParams fpm_VideoText4_1_2(){
	   fpm_VideoText4_1_2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm_VideoText4_1_2.topMargin = border;
		fpm_VideoText4_1_2.leftMargin = border;
		return fpm_VideoText4_1_2;		
 }  
   
   public FrameLayout.LayoutParams fpm_VideoText4_1_3(){
	   fpm_VideoText4_1_3 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
		fpm_VideoText4_1_3.bottomMargin = height/2-border;
		fpm_VideoText4_1_3.leftMargin = width/2 + border;
		return fpm_VideoText4_1_3;		
}  
   
   /**
    * The width and height parameters hide the fields of the same name, so the size comes only from
    * the caller. With TOP gravity the 5 px bottomMargin has an effect only when the parent is too
    * small to fit the view.
    */
   public FrameLayout.LayoutParams fpm_MyVideoBmp(int left, int top, int width, int height){
       fpm_MyVideoBmp = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
       
       fpm_MyVideoBmp.topMargin = top;
       fpm_MyVideoBmp.leftMargin = left;
       fpm_MyVideoBmp.bottomMargin = 5;
       return fpm_MyVideoBmp; 
   }
   
   
   /**
    * The params gravity is always LEFT|TOP. The gravity argument only decides how top is computed.
    */
   public FrameLayout.LayoutParams fpm_MyVideoBmp(int left, int top, int width, int height,int gravity){
       fpm_MyVideoBmp1 = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);//top屏幕上面
       
       //如果是Gravity.LEFT | Gravity.BOTTOM就是屏幕下面
       if(gravity == (Gravity.LEFT | Gravity.BOTTOM) )
       {
    	   // An exact match of LEFT|BOTTOM replaces the caller's top so the view's bottom edge
    	   // meets the stored screen height. For example, field height 720 and parameter height
    	   // 180 give a top of 540.
    	   top = this.height - height;
       }
       
       fpm_MyVideoBmp1.topMargin = top;
       fpm_MyVideoBmp1.leftMargin = left;
       return fpm_MyVideoBmp1; 
   }
   
   public FrameLayout.LayoutParams fpm_VideoText4_1_4(){
	   fpm_VideoText4_1_4 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,	
       		Gravity.LEFT|Gravity.CENTER_VERTICAL);
	   fpm_VideoText4_1_4.topMargin = border;
		fpm_VideoText4_1_4.leftMargin = width/2 + border;
		return fpm_VideoText4_1_4;		
}  
   
   
   /**
    * The caller supplies the x offset. The bottom margin rests the view on the bottom bar, or on
    * the screen edge after SetHeightTop.
    */
   public FrameLayout.LayoutParams fpm_text_paomadeng(int left){
		FrameLayout.LayoutParams fpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,	Gravity.LEFT|Gravity.BOTTOM);
		fpm.bottomMargin = height_bottom;
		fpm.leftMargin = left;
	
		return fpm;		
	}
}
