/*
 * Plain test entity with a name and an id that stays null until stored; members point to it as
 * their team.
 */
package org.ixlerix.db.dao;

public class Team {
	private Long id;
	private String name;

	public Team() {
	}

	public Team(String name) {
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
