package lordeno.android.apps.androidrank_lite.model2;

/**
 * Immutable menu entry. iconResId is a drawable resource id that MenuAdapter passes to
 * setImageResource.
 */
public class MenuItem2 {
	private final int id;
	private final String title;
	private final String description;
	private final int iconResId;

	public MenuItem2(int id, String title, String description, int iconResId) {
		super();
		this.id = id;
		this.title = title;
		this.description = description;
		this.iconResId = iconResId;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getIconResId() {
		return iconResId;
	}
}
