/*
 * Checks how ObjectQuery and AttributeQuery build where clauses, order lists, copies and count
 * queries. It also checks how query text is classed as SQL or HQL and how its bracketed prompts
 * are filled. Most queries come from the query() helper on a null definition, so only settings
 * held on the query object are exercised. One test sets the dialect process-wide, and it stays set
 * for any test that runs after it in the same JVM.
 */
package com.jalvolio.or;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SelfAttribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Building queries: the where clause, the order by, copies, count queries and the prompts of SQL
 * based queries.
 */
public class ObjectQueryTest {

	/**
	 * Tests compare these by identity, so the column name only tells instances apart; the value 1
	 * is arbitrary.
	 */
	private static Expression expression(String left) {
		return new Expression(left, Operator.EQUAL_TO, 1);
	}

	private static ObjectQuery<Persistent> query() {
		// The cast picks the definition constructor; a bare null would be ambiguous beside the
		// String and copy constructors.
		return new ObjectQuery<Persistent>((BusinessObjectDefinition<Persistent>) null);
	}

	@Test
	public void whereAndOrCombineInCallOrderAndIgnoreNull() {
		Expression a = expression("a"), b = expression("b"), c = expression("c");
		// Expected tree: (a AND b) OR c, left-nested in call order, with the null in and(null)
		// dropped instead of joined.
		ObjectQuery<Persistent> query = query().where(a).and(null).and(b).or(c);

		Expression where = query.getWhere();
		assertSame(Operator.OR, where.getOperator());
		assertSame(c, where.getRight());
		Expression and = (Expression) where.getLeft();
		assertSame(Operator.AND, and.getOperator());
		assertSame(a, and.getLeft());
		assertSame(b, and.getRight());
	}

	@Test
	public void orderByAddsWithoutChangingASharedListAndTheListFormCopies() {
		List<OrderBy> shared = new ArrayList<OrderBy>(Arrays.asList(new OrderBy(AttributeOperator.SUM)));
		ObjectQuery<Persistent> query = query();
		// A mutable list is handed over so that the test can see whether orderBy appends to it.
		query.setOrderBy(shared);

		query.orderBy(AttributeOperator.MAX, SortDirection.DESCENDING);
		assertEquals(1, shared.size());
		assertEquals(2, query.getOrderBy().size());
		assertSame(AttributeOperator.MAX, query.getOrderBy().get(1).getAttribute());
		assertSame(SortDirection.DESCENDING, query.getOrderBy().get(1).getDirection());

		List<OrderBy> other = Arrays.asList(new OrderBy(AttributeOperator.MIN));
		// The list form returns a copy holding the given list itself and leaves the original's two
		// entries alone.
		ObjectQuery<Persistent> copy = query.orderBy(other);
		assertSame(other, copy.getOrderBy());
		assertEquals(2, query.getOrderBy().size());
	}

	@Test
	public void copyTakesSettingsWithItsOwnLists() {
		ObjectQuery<Persistent> query = query().where(expression("a")).orderBy(AttributeOperator.SUM);
		query.setPageSize(20);
		query.setFirstResult(40);
		query.setDistinct(true);
		query.setShowLogicalDeletes(true);
		query.setApplyDatasetExpression(false);

		// The copy shares the where expression but owns its order list: clearing it leaves the
		// original with 1 entry.
		ObjectQuery<Persistent> copy = new ObjectQuery<Persistent>(query);
		assertSame(query.getWhere(), copy.getWhere());
		assertEquals(20, copy.getPageSize());
		assertEquals(40, copy.getFirstResult());
		assertTrue(copy.isDistinct());
		assertTrue(copy.getShowLogicalDeletes());
		assertFalse(copy.shouldApplyDatasetExpression());

		copy.getOrderBy().clear();
		assertEquals(1, query.getOrderBy().size());
	}

	@Test
	public void orderedCopyOfASqlAttributeQueryKeepsItsSqlAndDistinct() {
		AttributeQuery query = new AttributeQuery("select x from T");
		query.setDistinct(true);

		// Ordering a SQL-based AttributeQuery yields an AttributeQuery that keeps its SQL text and
		// its distinct flag.
		AttributeQuery copy = query.orderBy(new ArrayList<OrderBy>());
		assertEquals("select x from T", copy.getSQL());
		assertTrue(copy.isDistinct());
	}

	@Test
	public void notInOverMoreThanAThousandValuesJoinsItsChunksWithAnd() {
		List<Integer> values = new ArrayList<Integer>();
		// 1001 values, one more than a thousand, so the values split into two chunks. The NOT IN
		// chunks are joined by AND because a value must be absent from every chunk.
		for (int i = 0; i < 1001; i++) {
			values.add(i);
		}
		Expression notIn = QueryUtil.createNotInClause(new SelfAttribute(null), values);
		assertSame(Operator.AND, notIn.getOperator());
		assertSame(Operator.NOT_IN, ((Expression) notIn.getLeft()).getOperator());
	}

	@Test
	public void countQueryKeepsTheRestrictionsAndDropsPagingAndOrder() {
		ObjectQuery<Persistent> query = query().where(expression("a")).orderBy(AttributeOperator.SUM);
		query.setPageSize(20);
		query.setDistinct(true);
		query.setShowLogicalDeletes(true);

		// The count uses the COUNT operator and keeps where, distinct and logical deletes; page
		// size 0 and an empty order drop paging and sorting.
		AttributeQuery count = query.createCountQuery();
		assertSame(AttributeOperator.COUNT, count.getOperator());
		assertSame(query.getWhere(), count.getWhere());
		assertTrue(count.isDistinct());
		assertTrue(count.getShowLogicalDeletes());
		assertEquals(0, count.getPageSize());
		assertTrue(count.getOrderBy().isEmpty());
	}

	@Test
	public void textIsSqlWhenItStartsWithSelectAndHqlOtherwise() {
		// Leading spaces and mixed case still count as SQL; TYPE is "sql" for SQL text and
		// "object" for HQL.
		ObjectQuery<Persistent> sql = new ObjectQuery<Persistent>("  Select x from T");
		assertEquals("Select x from T", sql.getSQL().trim());
		assertNull(sql.getHQL());
		assertEquals("sql", sql.getValue(ObjectQuery.TYPE));

		ObjectQuery<Persistent> hql = new ObjectQuery<Persistent>("from Invoice");
		assertEquals("from Invoice", hql.getHQL());
		assertNull(hql.getSQL());
		assertEquals("object", hql.getValue(ObjectQuery.TYPE));
	}

	@Test
	public void promptsAreListedOnceAndFilledWithTheirValues() {
		ObjectQuery<Persistent> query = new ObjectQuery<Persistent>(
				"select * from T where d > '[startDate]' and id in ([ids]) and n = '[name]' and d < '[startDate]'");
		List<String> names = new ArrayList<String>();
		for (QueryPrompt prompt : query.getPrompts()) {
			names.add(prompt.getName());
		}
		// Prompts are listed in order of first appearance; startDate appears twice but is listed
		// once.
		assertEquals(Arrays.asList("startDate", "ids", "name"), names);

		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields, so the date renders as 2020-03-05. The ids list renders
		// as 1,2,3, and the missing name becomes an empty string at each of its occurrences.
		cal.clear();
		cal.set(2020, Calendar.MARCH, 5);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("startDate", cal.getTime());
		values.put("ids", Arrays.asList(1, 2, 3));
		assertEquals("select * from T where d > '2020-03-05' and id in (1,2,3) and n = '' and d < '2020-03-05'",
				query.getSQL(values));
	}

	@Test
	public void countOfASqlQueryCountsItsRowsWithTheSqlQueryFirst() {
		// The dialect decides the wrapping syntax of the count SQL.
		DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
		ObjectQuery<Persistent> query = new ObjectQuery<Persistent>("select * from T where n = '[name]'");
		// With no count SQL set, the filled query is wrapped in a derived table aliased COUNTED.
		assertEquals("SELECT COUNT(*) FROM (select * from T where n = '') COUNTED", query.createCountQuery().getSQL());

		query.setCountSQL("select count(*) from T");
		// Once count SQL is set, it is used as given.
		assertEquals("select count(*) from T", query.createCountQuery().getSQL());
	}

	@Test
	public void aConditionIsShownWithItsOwnOperatorsLabel() {
		// The operator supplies its own label, here "none contain the text ignore case".
		assertEquals("name none contain the text ignore case \"x\"",
				new Expression("name", Operator.NONE_CONTAINS_IGNORE_CASE, "x").toDisplay(false, true));
	}
}
