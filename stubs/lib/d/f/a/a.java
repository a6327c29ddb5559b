// Stand-in for an image library class that reached the app only under its shrunk name d.f.a.a (the
// real library could not be told from its one call). BitmapLoadListener gets it for the view's
// context and hands it a loaded bitmap with the view to show it in; this one shows the bitmap.
package d.f.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class a {

	public static a c(Context context) {
		return new a();
	}

	public void a(Bitmap bitmap, ImageView imageView) {
		imageView.setImageBitmap(bitmap);
	}
}
