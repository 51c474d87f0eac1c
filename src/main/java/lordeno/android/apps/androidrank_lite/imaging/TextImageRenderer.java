package lordeno.android.apps.androidrank_lite.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/*
 * Generates images to be used in list rows.
 */
public class TextImageRenderer {

	/*
	 * Generates a text image
	 * 
	 * @param context the context of the activity
	 * 
	 * @param text the text to draw
	 * 
	 * @param width
	 * 
	 * @param height
	 * 
	 * @param bgcolor the hex code of the color
	 * 
	 * @return a bitmap
	 */
	public static Bitmap render(Context context, String text, int width,
			int height, String bgcolor) {
		// The font is loaded from assets on every call, so fonts/tahoma_bold.ttf must be present
		// in the assets.
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"fonts/tahoma_bold.ttf");
		// The text size starts 12 px below the bitmap height, so a 48 px height begins at size 36.
		int textSize = height - 12;
		// Create an empty, mutable bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		// get a canvas to paint over the bitmap
		Canvas canvas = new Canvas(bitmap);
		// Set the color
		canvas.drawColor(Color.parseColor(bgcolor));

		// create the fill paint
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.LINEAR_TEXT_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTypeface(font);
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		// this is used to get the size of the resulting text bounding box
		Rect boundBox = new Rect();
		// The loop below lowers the size one unit at a time until the text bounds leave 12 px
		// spare in both width and height.
		paint.getTextBounds(text, 0, text.length(), boundBox);
		// make sure the font size is compatible with the desired size
		while ((boundBox.width() > (width - 12)
				|| (boundBox.height() > (height - 12)))) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), boundBox);
		}

		// create an outline paint
		Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG
				+ Paint.LINEAR_TEXT_FLAG);
		paintStroke.setColor(Color.BLACK);
		paintStroke.setTypeface(font);
		// The outline takes the final fitted size so it lines up exactly with the fill.
		paintStroke.setTextSize(textSize);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setStrokeJoin(Paint.Join.ROUND);
		paintStroke.setStrokeMiter(16);
		paintStroke.setStrokeWidth(1);

		// center text and get the Y position to draw the text
		// without this, the text will be on top
		float textY = (bitmap.getHeight() + boundBox.height()) >> 1;

		// shift the textY vertical pos, some more if there are letters like
		// y, q, p ..
		if (text.contains("y") || text.contains("q") || text.contains("g")
				|| text.contains("Q") || text.contains("p")) {
			// Text with these descender letters is lifted a further 12 px above the centred
			// baseline.
			textY -= 12;
		}

		// draw the paint
		canvas.drawText(text, 0, textY, paint);
		// draw the outline
		canvas.drawText(text, 0, textY, paintStroke);

		return bitmap;
	}
}
