/*
 * Builds a JFreeChart of summed numeric values over dates, drawn as bars or lines, and hands it to
 * BaseChart. createChart first groups the KeyValue list into one time series per series key
 * through createTimeSeriesByName. In that step each Date key is cut down to a day, month, quarter
 * or year period, and values that fall in the same period are added together. The series are then
 * wrapped in a collection, the chart is created for the report style, and the plot, axis ticks,
 * tooltips and legend are styled from the size and resolution. Each plotted item gets a URL made
 * from the identity hash of its source KeyValue, so a click can be traced back to the input entry.
 */
package com.jalvolio.ui.chart;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.report.DateResolution;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.Size;

import java.awt.BasicStroke;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.labels.StandardXYSeriesLabelGenerator;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.urls.XYURLGenerator;
import org.jfree.data.time.Day;
import org.jfree.data.time.Month;
import org.jfree.data.time.Quarter;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.data.time.Year;
import org.jfree.data.xy.XYDataset;

/**
 * Chart plotting values over dates, drawn as bars or lines.
 */
public class DateTrendChart extends BaseChart {
	
	/**
	 * Construct a date trend chart using the default currency.
	 */
	public DateTrendChart(final List<KeyValue> data, final Size size, final Message categoryLabel, final Message amountLabel, final Color backgroundColor, final ReportStyle style, final DateResolution categoryDateResolution, final boolean amountIsCurrency) {
		// A null currency code makes createChart use the symbol of Currency.getInstance() instead
		// of looking up a code.
		this(data, size, categoryLabel, amountLabel, backgroundColor, style, categoryDateResolution, amountIsCurrency, null);
	}
	
	/**
	 * Construct a date trend chart.
	 */
	public DateTrendChart(final List<KeyValue> data, final Size size, final Message categoryLabel, final Message amountLabel, final Color backgroundColor, final ReportStyle style, final DateResolution categoryDateResolution, final boolean amountIsCurrency, final String currencyCode) {
		// The chart is built in a static method because it is needed as an argument to the super
		// constructor, before this object exists.
		super(createChart(data, size, categoryLabel, amountLabel, backgroundColor, style, categoryDateResolution, amountIsCurrency, currencyCode), data, size, Message.LINE_CHART);
	}
	
	private static JFreeChart createChart(final List<KeyValue> data, final Size size, final Message categoryLabel, final Message amountLabel, final Color backgroundColor, final ReportStyle style, final DateResolution categoryDateResolution, final boolean amountIsCurrency, final String currencyCode) {
		boolean legend = false;
		final boolean tooltips = true;
		final boolean urls = true;

		//Show the legend on wide or maximized charts when the data is split into series.
		if ((size.isWide() || size.isMaximized()) && data != null && !data.isEmpty() && data.get(0).getSeries() != null) {
			// Only the first entry is checked for a series key; the same test later picks the
			// tooltip format.
			legend = true;
		}
		
		String catLabel = null;
		String amtLabel = null;
		if (categoryLabel != null) {
			catLabel = categoryLabel.getTranslatedText();
		}
		if (amountLabel != null) {
			amtLabel = amountLabel.getTranslatedText();
		}
		
		final Map<Comparable, TimeSeries> timeSeriesByName = createTimeSeriesByName(data, categoryDateResolution);
		final TimeSeriesCollection dataset = createTimeSeriesCollection(timeSeriesByName);

		JFreeChart chart = null;
		
		// Wide charts get label size 11 and all others 8; this size is passed to
		// setStandardChartTheme before either factory call.
		int labelFontSize = 8;
		if (size.isWide()) {
			labelFontSize = 11;
		}
		setStandardChartTheme(labelFontSize);

		// BAR_CHART, LINE_CHART and KPI_CHART are drawn; any other style raises RMRuntimeException
		// before any styling is done.
		switch (style) {
		case BAR_CHART:
			chart = ChartFactory.createXYBarChart(
					null,
					catLabel,
					true, //The domain axis is a date axis.
					amtLabel,
					dataset,
					PlotOrientation.VERTICAL,
					legend,
					tooltips,
					urls
			);
			break;
		case KPI_CHART: //KPI charts are drawn as time series charts, like line charts.
		case LINE_CHART:
			chart = ChartFactory.createTimeSeriesChart(
					null,
					catLabel,
					amtLabel,
					dataset,
					legend,
					tooltips,
					urls
			);
			break;
		default:
			throw new RMRuntimeException();
		}
		
		// The Echo2 colour is copied channel by channel into an AWT colour, because JFreeChart
		// paints with java.awt types.
		final java.awt.Color bg = new java.awt.Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
		chart.setBackgroundPaint(bg);
		chart.setAntiAlias(true);
		chart.setBorderVisible(false);
		
		final LegendTitle legendTitle = chart.getLegend();
		if (legendTitle != null) {
			legendTitle.setBackgroundPaint(BaseColor.TAB.createColor());
			legendTitle.setBorder(BlockBorder.NONE);
		}

		//Fancy-up the graph ...
		final XYPlot plot = (XYPlot) chart.getPlot();
		// Both factory methods produce an XYPlot, which is why the cast above holds for every
		// drawn style.
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		plot.setDomainGridlinePaint(new java.awt.Color(128,128,128));
		plot.setRangeGridlinePaint(new java.awt.Color(128,128,128));
		plot.setBackgroundPaint(new java.awt.Color(255,255,255));
		plot.setOutlinePaint(BaseColor.JALVOLIO_BLUE.createColor());
		
		// The cast holds because createXYBarChart is called with the date-axis flag set and
		// createTimeSeriesChart uses a DateAxis.
		final DateAxis axis = (DateAxis) plot.getDomainAxis();
		final DateFormat dateFormat = categoryDateResolution.getFormat();
		
		//Set the major ticklabel format
		switch (categoryDateResolution) {
		case DAY:
			axis.setTickUnit(new DateTickUnit(DateTickUnit.DAY, 1, dateFormat));
			break;
		case MONTH:
			axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH, 1, dateFormat));
			break;
		case QUARTER:
			axis.setTickUnit(new DateTickUnit(DateTickUnit.MONTH, 3, dateFormat));
			break;
		case YEAR:
			axis.setTickUnit(new DateTickUnit(DateTickUnit.YEAR, 1, dateFormat));
			break;
		default:
			throw new RMRuntimeException();
		}

		// Bar charts narrow each bar by half and centre tick marks on the period. Line charts get
		// thin 1.0 lines with 4.0 outlines around the point shapes. KPI charts fall to the default
		// branch and keep the renderer's own strokes.
		AbstractXYItemRenderer renderer = (AbstractXYItemRenderer) plot.getRenderer();
		switch (style) {
		case BAR_CHART:
			final XYBarRenderer xyb = (XYBarRenderer) renderer;
			xyb.setDrawBarOutline(false);
			if (!legend) {
				xyb.setBaseSeriesVisibleInLegend(false);
			}
			axis.setTickMarkPosition(DateTickMarkPosition.MIDDLE);
			xyb.setMargin(0.5);
			break;
		case LINE_CHART:
			
			//Set the line and outline strokes:
			final int numSeries = dataset.getSeriesCount();
			// Strokes are set per series index, so this must run after the dataset holds all of
			// its series.
			for (int i = 0; i < numSeries; i++) {
				renderer.setSeriesStroke(i, new BasicStroke(1.0f));
				renderer.setSeriesOutlineStroke(i, new BasicStroke(4.0f));
			}
			break;
		default:
			break;
		}

		renderer.setBaseFillPaint(new java.awt.Color(255,255,255));

		renderer.setLegendItemToolTipGenerator(new StandardXYSeriesLabelGenerator("{0}"));
		// Narrow charts hide the date labels entirely; the vertical setting below only matters
		// when labels are shown.
		if (size.isNarrow()) {
			axis.setTickLabelsVisible(false);
		}
		axis.setVerticalTickLabels(true);

		// Only the time series renderer is an XYLineAndShapeRenderer, so bar charts skip this.
		// Using the white base fill paint draws each point as a white shape inside its outline.
		if (renderer instanceof XYLineAndShapeRenderer) {
			//Show shapes at data point within line charts
			((XYLineAndShapeRenderer) renderer).setBaseShapesVisible(true);
			((XYLineAndShapeRenderer) renderer).setDrawOutlines(true);
			((XYLineAndShapeRenderer) renderer).setUseFillPaint(true);
		}
		
		// Tooltips use {0} for the series name and {2} for the value, formatted with grouping and
		// no decimals. For example, a value of 1234.6 in series Sales with symbol $ shows as
		// "Sales: $1,235", or as "$1,235" when the first entry has no series.
		final DecimalFormat numberFormat = new DecimalFormat("#,##0");		
		String formatString = null;
		if (amountIsCurrency) {
			String currencySymbol = null;
			if (currencyCode == null) {
				currencySymbol = Currency.getInstance().getSymbol();
			} else {
				currencySymbol = Currency.getInstance(currencyCode).getSymbol();
			}
			formatString = new StringBuilder(String.valueOf(currencySymbol)).append("{2}").toString();
			if (data != null && !data.isEmpty() && data.get(0).getSeries() != null) {
				formatString = new StringBuilder("{0}: ").append(currencySymbol).append("{2}").toString();
			}
		} else {
			formatString = "{2}";
			if (data != null && !data.isEmpty() && data.get(0).getSeries() != null) {
				formatString = "{0}: {2}";
			}
		}
		final StandardXYToolTipGenerator ttg = new StandardXYToolTipGenerator(formatString, dateFormat, numberFormat);
		renderer.setBaseToolTipGenerator(ttg);

		//Add URL Mapping
		final XYURLGenerator urlg = new MyURLGenerator();
		renderer.setURLGenerator(urlg);
		
		return chart;
	}

	@SuppressWarnings("unchecked")
	private static Map<Comparable, TimeSeries> createTimeSeriesByName(final List<KeyValue> data, final DateResolution categoryDateResolution) {
		// Both maps are keyed by series: the first holds the chart series, and the second records
		// which periods already have an item, so that a repeated period is summed instead of added
		// a second time.
		final Map<Comparable, TimeSeries> timeSeriesByName = new HashMap<Comparable, TimeSeries>();
		final Map<Comparable, Map<Object, MyTimeSeriesDataItem>> timeSeriesDataItemsBySeries = new HashMap<Comparable, Map<Object,MyTimeSeriesDataItem>>();
		
		for (final KeyValue keyValue : data) {
			// Entries whose key is not a Date are dropped without error.
			if (!(keyValue.getKey() instanceof Date)) continue;
			
			Comparable series = keyValue.getSeries();
			if (series instanceof AttributeListObject) {
				series = ((AttributeListObject) series).toDisplay();
			}
			
			// Entries without a series key all share the Message.BLANK series and are summed
			// together.
			if (series == null) {
				series = Message.BLANK;
			}
			
			TimeSeries timeSeries = timeSeriesByName.get(series);
			
			if (timeSeries == null) {
				Class timePeriod = null;
				
				// The period class must match the objects createPeriod builds for the same
				// resolution, since every item of the series is added with that type.
				switch (categoryDateResolution) {
				case DAY:
					timePeriod = Day.class;
					break;
				case MONTH:
					timePeriod = Month.class;
					break;
				case QUARTER:
					timePeriod = Quarter.class;
					break;
				case YEAR:
					timePeriod = Year.class;
					break;
				default:
					throw new RMRuntimeException();
				}
				
				timeSeries = new MyTimeSeries(series, timePeriod);
				timeSeriesByName.put(series, timeSeries);
				
				final Map<Object, MyTimeSeriesDataItem> timeSeriesDataItemByPeriod = new HashMap<Object, MyTimeSeriesDataItem>();
				timeSeriesDataItemsBySeries.put(series, timeSeriesDataItemByPeriod);
			}
			
			final MyTimeSeriesDataItem di = new MyTimeSeriesDataItem(keyValue, categoryDateResolution);
			
			// Example: entries for 5 and 20 March at MONTH resolution both map to March. The first
			// is added as an item, and the second finds it, so the stored value becomes the sum.
			// If the stored value is an Integer, both values are summed through intValue;
			// otherwise they are summed as doubles.
			if (timeSeriesDataItemsBySeries.get(series).get(di.getPeriod()) == null) {
				timeSeries.add(di);
				timeSeriesDataItemsBySeries.get(series).put(di.getPeriod(), di);
			} else {
				if (timeSeries.getDataItem(di.getPeriod()).getValue() instanceof Integer) {
					timeSeries.addOrUpdate(di.getPeriod(), (timeSeries.getDataItem(di.getPeriod()).getValue().intValue() + di.getValue().intValue()));
				} else {
					timeSeries.addOrUpdate(di.getPeriod(), (timeSeries.getDataItem(di.getPeriod()).getValue().doubleValue() + di.getValue().doubleValue()));
				}
			}
		}
		return timeSeriesByName;
	}
	
	private static TimeSeriesCollection createTimeSeriesCollection(final Map<Comparable, TimeSeries> timeSeriesByName) {
		final TimeSeriesCollection dataset = new TimeSeriesCollection();
		
		// Series are added in HashMap iteration order, so series indexes, colours and legend order
		// need not follow the order in which series first appear in the data.
		for (final TimeSeries timeSeries : timeSeriesByName.values()) {
			dataset.addSeries(timeSeries);
		}
		return dataset;
	}
	
	/**
	 * Pins each series to the period class chosen in createTimeSeriesByName.
	 */
	@SuppressWarnings("serial")
	private static final class MyTimeSeries extends TimeSeries implements Serializable {
		private MyTimeSeries(final Comparable series, final Class c) {
			super(series, c);
		}
	}
	
	/**
	 * Data item that keeps a reference to the KeyValue it came from, which MyURLGenerator reads
	 * back to build item URLs.
	 */
	@SuppressWarnings("serial")
	private static final class MyTimeSeriesDataItem extends TimeSeriesDataItem implements Serializable {
		private KeyValue _keyValue;
		
		private MyTimeSeriesDataItem(final KeyValue keyValue, final DateResolution categoryDateResolution) {
			super(createPeriod(keyValue, categoryDateResolution), createValue(keyValue));
			_keyValue = keyValue;
		}
		
		private static RegularTimePeriod createPeriod(final KeyValue keyValue, final DateResolution categoryDateResolution) {
			// The calendar uses the default time zone and locale, so a date near midnight can fall
			// into a different day or period depending on that zone.
			final Calendar cal = Calendar.getInstance();
			final Date date = (Date) keyValue.getKey();
			cal.setTime(date);
			final int year = cal.get(Calendar.YEAR);
			final int month = cal.get(Calendar.MONTH);
			final int day = cal.get(Calendar.DAY_OF_MONTH);
			
			switch (categoryDateResolution) {
			case DAY:
				// Calendar months count from 0, hence month + 1 for Day and Month.
				return new Day(day, month + 1, year);
			case MONTH:
				return new Month(month + 1, year);
			case QUARTER:
				// Zero-based months 0 to 2 give quarter 1, 3 to 5 quarter 2, 6 to 8 quarter 3 and
				// 9 to 11 quarter 4; for example August, month 7, gives quarter 3.
				int quarter = 1;
				if (month >= 9) {
					quarter = 4;
				} else if (month >= 6) {
					quarter = 3;
				} else if (month >= 3) {
					quarter = 2;
				} else if (month >= 0) {
					quarter = 1;
				} else {
					throw new RMRuntimeException();
				}
				return new Quarter(quarter, year);
			case YEAR:
				return new Year(year);
			default:
				throw new RMRuntimeException();
			}
		}
		
		private static Number createValue(final KeyValue keyValue) {
			return keyValue.getValue();
		}
	}
	
	/**
	 * The item URL generator.
	 */
	@SuppressWarnings("serial")
	private static final class MyURLGenerator implements XYURLGenerator, Serializable {
		/**
		 * Returns the identity hash of the source KeyValue as a decimal string. It returns null
		 * when the dataset is not a time series collection or the item carries no KeyValue. The
		 * string only matches while the same KeyValue instances are held in memory, and identity
		 * hashes are not guaranteed to be unique.
		 */
		public String generateURL(final XYDataset dataset, final int series, final int item) {
			if (!(dataset instanceof TimeSeriesCollection)) return null;
			final TimeSeriesCollection tsc = (TimeSeriesCollection) dataset;
			final TimeSeries ts = tsc.getSeries(series);
			final TimeSeriesDataItem di = ts.getDataItem(item);
			if (!(di instanceof MyTimeSeriesDataItem)) return null;
			return "" + System.identityHashCode(((MyTimeSeriesDataItem) di)._keyValue);
		}
	}
}
