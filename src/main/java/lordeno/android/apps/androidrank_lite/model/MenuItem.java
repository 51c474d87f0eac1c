/*
 * Holds one menu entry's id, title, description and icon resource id, all set once by the
 * constructor and only read back through the getters; no value is checked, so a null title or
 * description passes through as given.
 */
package lordeno.android.apps.androidrank_lite.model;

/**
 * Immutable menu entry. iconResId is a drawable resource id that MenuAdapter passes to
 * setImageResource.
 */
public class MenuItem {
	private final int id;
	private final String title;
	private final String description;
	private final int iconResId;

	public MenuItem(int id, String title, String description, int iconResId) {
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
