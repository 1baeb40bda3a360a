package com.renririo.utils;

/**
 * One name of the database; id is its row, which DBHelper.updateName saves the flag by.
 */
public class ItemName {
	String id;
	String name;
	String description;
	String isFavorite;

	ItemName(String id, String name, String description, String isFavorite) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.isFavorite = isFavorite;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}
}
