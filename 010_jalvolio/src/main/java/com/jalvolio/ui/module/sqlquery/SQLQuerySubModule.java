/*
 * Table sub module over a fixed list of object queries supplied by the caller and returned as is
 * by getQueries. The constructor turns off search, recently viewed and row counting. Its content
 * is an empty Column rather than query results, and createTable throws
 * UnsupportedOperationException, so no table is built through this class.
 */
package com.jalvolio.ui.module.sqlquery;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class SQLQuerySubModule extends TableSubModule {

   private List<ObjectQuery<? extends Persistent>> _queries;

   public SQLQuerySubModule(ModuleWithSubModules module, List<ObjectQuery<? extends Persistent>> queries) {
      super(module, Message.QUERIES, "query2");
      // The caller's list is kept by reference, so later changes to it show through getQueries.
      _queries = queries;
      setSearchVisible(false);
      setRecentlyViewedVisible(false);
      setAllowed();
      setExecuteRowCounts(false);
   }

   @Override
   protected BaseTable createTable() {
      throw new UnsupportedOperationException();
   }

   /**
    * Overridden from {@link TableSubModule#createContent()} to return a {@link Column} instead of the results of the
    * query.
    */
   @Override
   protected Component createContent() {
      return new Column();
   }

   @Override
   public Collection<ObjectQuery<? extends Persistent>> getQueries() {
      return _queries;
   }
}
