/*
 * Runs ICommonDAO against the Spring context in dao-test.xml. One context and DAO serve the whole
 * class, opened before the first test and closed after the last. Before each test both tables are
 * emptied and refilled with the same five members over two teams, so every expected count and
 * order below follows from those rows.
 */
package org.ixlerix.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CommonDAOTest {

	/**
	 * Static because boot and close run once for the class; every test reaches the database
	 * through this one DAO.
	 */
	private static ClassPathXmlApplicationContext context;
	private static ICommonDAO dao;
	private Team red;
	private Team blue;

	@BeforeClass
	public static void boot() {
		context = new ClassPathXmlApplicationContext("org/ixlerix/db/dao/dao-test.xml");
		dao = (ICommonDAO) context.getBean("commonDAO");
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	// red: ann 30, bob 25, cid 35; blue: dan 40, eve 20
	@Before
	public void rows() {
		// Members are cleared before teams because each member refers to a team.
		dao.runUpdateHQL("delete from Member");
		dao.runUpdateHQL("delete from Team");
		red = new Team("red");
		blue = new Team("blue");
		// Teams go in first so the members saved next refer to stored teams.
		dao.insert(red);
		dao.insert(blue);
		dao.saveOrUpdateAll(Arrays.asList(new Member("ann", 30, red), new Member("bob", 25, red), new Member("cid", 35, red),
				new Member("dan", 40, blue), new Member("eve", 20, blue)));
	}

	private Member member(String name) {
		return (Member) dao.findUniqueByProperty(Member.class, "name", name);
	}

	@Test
	public void savesUpdatesAndDeletes() {
		Member ann = member("ann");
		ann.setAge(31);
		dao.update(ann);
		assertEquals(Integer.valueOf(31), member("ann").getAge());

		dao.delete(Member.class, ann.getId());
		assertNull(dao.findByPK(Member.class, ann.getId()));
		// The rest go by entity list, key array and key list; both teams remain afterwards.
		dao.deleteList(Arrays.asList(member("bob")));
		dao.deleteListByPk(Member.class, new Long[] { member("cid").getId(), member("dan").getId() });
		dao.deleteListByPk(Member.class, Arrays.asList(member("eve").getId()));
		assertEquals(0, dao.getTotalRowCount(Member.class));
		assertEquals(2, dao.getTotalRowCount(Team.class));
	}

	@Test
	public void findsByKeyPropertyAndExample() {
		assertEquals("red", ((Team) dao.findByPK(Team.class, red.getId())).getName());
		assertEquals(3, dao.findByProperty(Member.class, "team", red).size());
		// Takes the entity name as a string; ordering blue's members by age descending puts dan
		// (40) before eve (20).
		List<?> byEntityName = dao.findByPropertyWithOrderBy(Member.class.getName(), "team", blue, OrderBy.desc("age"));
		assertEquals("dan", ((Member) byEntityName.get(0)).getName());

		Member example = new Member();
		example.setName("b");
		// A lone "b" matches no whole name exactly, while the fuzzy search finds it only within
		// bob.
		assertEquals(0, dao.findExactLike(example).size());
		List<?> fuzzy = dao.findFuzzyLike(example);
		assertEquals(1, fuzzy.size());
		assertEquals("bob", ((Member) fuzzy.get(0)).getName());
		example.setName("bob");
		example.setAge(25);
		assertEquals(1, dao.findExactLike(example).size());
	}

	@Test
	public void pagesWithOrderBy() {
		OrderBy byAge = OrderBy.asc("age");
		// By ascending age the rows are eve 20, bob 25, ann 30, cid 35, dan 40; in pages of two,
		// page 2 holds ann and cid, and five rows make three pages.
		PageList<?> page = dao.findWithCriteriaByPage(BaseDAO.addOrderToDetachedCriteria(byAge, DetachedCriteria.forClass(Member.class)), 2, 2);
		assertEquals(5, page.getTotalRecord());
		assertEquals(3, page.getTotalPage());
		assertEquals(2, page.getCurrentPage());
		assertEquals("ann", ((Member) page.getList().get(0)).getName());
		assertEquals("cid", ((Member) page.getList().get(1)).getName());

		OrderBy byTeamThenAge = OrderBy.asc("team");
		byTeamThenAge.addDesc("age");
		// Red's members by age descending are cid, ann, bob; starting at position 1 skips cid, so
		// ann and bob come back though up to five rows were allowed.
		PageScroll<?> scroll = dao.findByPropertyByPageScrollWithOrderBy(Member.class, "team", red, 1, 5, byTeamThenAge);
		assertEquals(2, scroll.getList().size());
		assertEquals("ann", ((Member) scroll.getList().get(0)).getName());
		assertEquals("bob", ((Member) scroll.getList().get(1)).getName());

		// Pages of two split red into cid and ann, then bob, so page 2 is the last and starts with
		// bob.
		PageList<?> last = dao.findByPropertyByPageWithOrderBy(Member.class, "team", red, 2, 2, byTeamThenAge);
		assertTrue(last.isLastPage());
		assertEquals("bob", ((Member) last.getList().get(0)).getName());
	}

	@Test
	public void countsRunsAndUpdatesHQL() {
		// Counting works on a query with a select clause, an order by and a bound parameter, as
		// well as on a bare from query.
		assertEquals(3, dao.getRowCountByHQL("select m from Member m where m.team.name = ? order by m.age", new Object[] { "red" }));
		assertEquals(5, dao.getRowCountByHQL("from Member"));
		// Members over 28 are ann, cid and dan, sorted by name.
		List<?> names = dao.runHQL("select m.name from Member m where m.age > ? order by m.name", 28);
		assertEquals(Arrays.asList("ann", "cid", "dan"), names);

		// Ages under 36 give eve, bob, ann, cid; in pages of three, page 2 starts with cid and
		// four rows make two pages.
		PageList<?> page = dao.runHQLByPage("from Member m where m.age < ? order by m.age", new Object[] { 36 }, 2, 3);
		assertEquals(4, page.getTotalRecord());
		assertEquals(2, page.getTotalPage());
		assertEquals("cid", ((Member) page.getList().get(0)).getName());
		// Null parameters are accepted; starting at position 3 of five rows leaves two, under the
		// limit of ten.
		assertEquals(2, dao.findWithHQLByLimit("from Member m order by m.age", null, 3, 10).size());

		// Blue has two members, so two rows change and dan goes from 40 to 41.
		assertEquals(2, dao.runUpdateHQL("update Member set age = age + 1 where team = ?", blue));
		assertEquals(Integer.valueOf(41), ((Member) dao.findUniqueByHQL("from Member where name = ?", new Object[] { "dan" })).getAge());
	}

	@Test
	public void namedParametersTakeLists() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("names", Arrays.asList("ann", "eve"));
		params.put("age", 100);
		// A list value expands into the in clause; ann and eve are both set to 100.
		assertEquals(2, dao.runUpdateHQLWithNamedParameters("update Member set age = :age where name in (:names)", params));

		Map<String, Object> find = new HashMap<String, Object>();
		find.put("ages", new Integer[] { 100, 25 });
		// After the update the ages are 100, 25, 35, 40, 100, so three rows are 100 or 25; false
		// returns the list and true a single object.
		assertEquals(3, ((List<?>) dao.runFindHQLWithNamedParameters("from Member where age in (:ages)", find, false)).size());
		find.put("ages", new Integer[] { 25 });
		assertEquals("bob", ((Member) dao.runFindHQLWithNamedParameters("from Member where age in (:ages)", find, true)).getName());
	}

	@Test
	public void criteriaUniqueLimitAndInitPaths() {
		DetachedCriteria maxAge = DetachedCriteria.forClass(Member.class).setProjection(Projections.max("age"));
		// A max projection yields the single value 40 instead of entities.
		assertEquals(40, dao.findWithCriteriaInUniqueResult(maxAge));
		DetachedCriteria byName = DetachedCriteria.forClass(Member.class).addOrder(org.hibernate.criterion.Order.asc("name"));
		assertEquals("bob", ((Member) dao.findWithCriteriaAndStartPointInUniqueResult(byName, 1)).getName());
		assertEquals(2, dao.findWithCriteriaByLimit(DetachedCriteria.forClass(Member.class), 3, 10).size());
		assertEquals(2, dao.getRowCount(DetachedCriteria.forClass(Member.class).add(Restrictions.gt("age", 30))));

		Member lazy = member("ann");
		// A plain load leaves the team as an uninitialised proxy.
		assertTrue(!Hibernate.isInitialized(lazy.getTeam()));
		DetachedCriteria withTeam = DetachedCriteria.forClass(Member.class);
		// With team named as an init path, filtering on team.name returns blue's two members and
		// their team name can be read.
		dao.setDetachedCriteriaInitPaths(withTeam, new String[] { "team" });
		withTeam.add(Restrictions.eq("team.name", "blue"));
		List<?> blueMembers = dao.findWithCriteria(withTeam);
		assertEquals(2, blueMembers.size());
		assertEquals("blue", ((Member) blueMembers.get(0)).getTeam().getName());
	}
}
