/*
 * Draws a 3 by 3 on-screen keypad image in a horizontal strip and turns touches on it into key
 * events. onPress maps the touched cell to a key code and sends it to the game canvas, or to the
 * score screen when that is the current display. onRelease sends the matching release to the
 * canvas, once per press. Both set needsRedraw so paint redraws the strip on its next call.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VirtualKeypad
{
	/**
	 * Cell from the last press or release, or -1; onRelease resets it to -1.
	 */
	private int pressedCell;
	public boolean needsRedraw;
	/**
	 * Key codes sent for the top-left and top-right cells, 0 and 2.
	 */
	private int keyTopLeft;
	private int keyTopRight;
	private boolean suppressRelease;
	/**
	 * The strip runs from y = top to y = bottom across width pixels.
	 */
	private int top;
	private int bottom;
	private int width;
	private Image keypadImage;
	private int imageWidth;
	private int imageHeight;
	/**
	 * One third of the image size; cellAt treats the image as a 3 by 3 grid.
	 */
	private int imageCellWidth;
	private int imageCellHeight;
	
	/**
	 * Set by onPress and cleared by onRelease, so a second release without a new press is ignored.
	 */
	private boolean accepting;
	
	static
	{
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	VirtualKeypad(int width, int bottom, int top, boolean keysImplicitlyPressed, int keyTopLeft, int keyTopRight)
	{
		this.width = width;
		this.bottom = bottom;
		this.top = top;
		this.keyTopLeft = keyTopLeft;
		this.keyTopRight = keyTopRight;
		
		this.pressedCell = -1;
		this.needsRedraw = true;
		this.suppressRelease = false;
		this.accepting = true;
		
        this.keypadImage = null;
        
        // If loading fails the exception is swallowed, leaving keypadImage null and the cell sizes
        // 0.
        try {
            this.keypadImage = Image.createImage("/vk.png");
            this.imageWidth = this.keypadImage.getWidth();
            this.imageHeight = this.keypadImage.getHeight();
            this.imageCellWidth = this.imageWidth / 3;
            this.imageCellHeight = this.imageHeight / 3;
        } catch (Exception e) {}
	}
	
	public final void paint(Graphics g)
	{
		// Skips drawing unless something changed; the clip stays set to the strip after returning.
		if(this.needsRedraw == false)
			return;
		
		g.setColor(0);
		g.setClip(0, this.top, this.width, this.bottom - this.top );
		g.fillRect(0 , this.top, this.width, this.bottom - this.top );		
		// Anchor 0 places the image's top-left corner at (0, top).
		g.drawImage(keypadImage , 0 , this.top , 0);
		this.needsRedraw = false;
	}
	
	// cell index in the 3x3 keypad grid, -1 above the keypad
	private int cellAt(int x, int y)
	{
		if(y < this.top)
		{
			return -1;
		}
		else
		{
			// Cells run 0..8 left to right, top to bottom. With top 200 and 80 by 40 cells, a
			// touch at (170, 250) is row (250 - 200) / 40 = 1 and column 170 / 80 = 2, giving cell
			// 5, which sends RIGHT.
			int cellNumber = (y - this.top) / imageCellHeight;
            return x / imageCellWidth + cellNumber * 3;
		}
	}
	
	public final void onRelease(int x, int y)
	{
		if(this.accepting == false)
		{
			return;
		}
		else
		{
			this.accepting = false;
			this.needsRedraw = true;
			// The cell comes from the release point, so lifting over a different cell releases
			// that cell's key rather than the pressed one.
			this.pressedCell = this.cellAt(x, y);
			
			if(this.suppressRelease == false)
			switch(this.pressedCell)
			{
				// Cells 1, 3, 4, 5 and 7 release game actions turned into key codes; 6 and 8
				// release star and pound.
				case 1:	Game.canvas.keyReleased(Game.canvas.getKeyCode(Canvas.UP)); break;
				case 3:	Game.canvas.keyReleased(Game.canvas.getKeyCode(Canvas.LEFT)); break;
				case 4:	Game.canvas.keyReleased(Game.canvas.getKeyCode(Canvas.FIRE)); break;
				case 5:	Game.canvas.keyReleased(Game.canvas.getKeyCode(Canvas.RIGHT)); break;
				case 7:	Game.canvas.keyReleased(Game.canvas.getKeyCode(Canvas.DOWN)); break;
				
				case 0:	Game.canvas.keyReleased(keyTopLeft); break;
				case 2: Game.canvas.keyReleased(keyTopRight); break;
				
				case 6: Game.canvas.keyReleased(Canvas.KEY_STAR); break;
				case 8: Game.canvas.keyReleased(Canvas.KEY_POUND); break;
			}
			
			// Clears the cell and asks GameMain for a repaint.
			pressedCell = -1;
			GameMain.requestRepaint();
		}
	}
	
	public final void onPress(int x, int y)
	{
		this.accepting = true;
		this.needsRedraw = true;
		this.pressedCell = this.cellAt(x, y);
		// On the score screen the up, fire and down cells send number keys 2, 5 and 8 instead of
		// game actions, the screen refreshes, and nothing reaches the game canvas.
		if(Display.getDisplay(Game.midlet).getCurrent() == Game.canvas.scoreScreen)
		{
			switch(this.pressedCell)
			{
				case 0: Game.canvas.scoreScreen.keyPressed(keyTopLeft); break;

				case 1: Game.canvas.scoreScreen.keyPressed(Canvas.KEY_NUM2); break;
				case 3: Game.canvas.scoreScreen.keyPressed(Game.canvas.getKeyCode(Canvas.LEFT)); break;
				case 4: Game.canvas.scoreScreen.keyPressed(Canvas.KEY_NUM5); break;
				case 5: Game.canvas.scoreScreen.keyPressed(Game.canvas.getKeyCode(Canvas.RIGHT)); break;
				case 7: Game.canvas.scoreScreen.keyPressed(Canvas.KEY_NUM8); break;
				
				case 2: Game.canvas.scoreScreen.keyPressed(keyTopRight); break;
				
				case 6: Game.canvas.scoreScreen.keyPressed(Canvas.KEY_STAR); break;
				case 8: Game.canvas.scoreScreen.keyPressed(Canvas.KEY_POUND); break;
			}
			Game.canvas.scoreScreen.refresh();
			return;
		}
		
		// Cells outside 0..8, including -1 above the strip, send nothing.
		switch (pressedCell)
		{
			case 0:
				Game.canvas.keyPressed(keyTopLeft);
				break;

			case 1:
				Game.canvas.keyPressed(Game.canvas.getKeyCode(Canvas.UP));
				break;
			case 3:
				Game.canvas.keyPressed(Game.canvas.getKeyCode(Canvas.LEFT));
				break;
			case 4:
				Game.canvas.keyPressed(Game.canvas.getKeyCode(Canvas.FIRE));
				break;
			case 5:
				Game.canvas.keyPressed(Game.canvas.getKeyCode(Canvas.RIGHT));
				break;
			case 7:
				Game.canvas.keyPressed(Game.canvas.getKeyCode(Canvas.DOWN));
				break;
			
			case 2:
				Game.canvas.keyPressed(keyTopRight);
				break;
			case 6: Game.canvas.keyPressed(Canvas.KEY_STAR); break;
			case 8: Game.canvas.keyPressed(Canvas.KEY_POUND); break;
		}
	}
}
