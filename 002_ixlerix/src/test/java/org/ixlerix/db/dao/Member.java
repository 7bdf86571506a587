/*
 * Plain bean for the DAO and utility tests: a named member with an age and a team. Its id is null
 * until the member is stored, and the empty constructor serves query-by-example.
 */
package org.ixlerix.db.dao;

public class Member {
	private Long id;
	private String name;
	private Integer age;
	private Team team;

	public Member() {
	}

	public Member(String name, Integer age, Team team) {
		this.name = name;
		this.age = age;
		this.team = team;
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

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Team getTeam() {
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}
}
