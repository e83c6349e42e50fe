package com.jalvolio.version.install.seeddata;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabular seed data should be defined as fields of type SeedData. The installation
 * program gathers all SeedData objects registered here, and writes them appropriately.
 */
public class SeedDataRegistry
{

	/**
	 * This is declared before the table fields, because their constructors register with this
	 * instance during class initialization.
	 */
	private static final SeedDataRegistry s_instance = new SeedDataRegistry();
	
	/**
	 * These fields register in declaration order, and the list keeps that order.
	 */
	public static final SeedData TABLE_LANGUAGE = new TableSeedData("LANGUAGE");
	public static final SeedData TABLE_COUNTRY = new TableSeedData("COUNTRY");
	
	public static final SeedData TABLE_CURRENCY_DISPLAY_FORMAT = new TableSeedData("CURRENCY_DISPLAY_FORMAT");
	public static final SeedData TABLE_CURRENCY = new TableSeedData("CURRENCY");
	
	private List<SeedData> _seedData = new ArrayList<SeedData>();
	
	private SeedDataRegistry()
	{
	}

	public static SeedDataRegistry getInstance()
	{
		return s_instance;
	}
	
	void registerSeedData(SeedData seedData)
	{
		_seedData.add(seedData);
	}
	
	/**
	 * The returned list is the live registry list, not a copy.
	 */
	public List<SeedData> getSeedData()
	{
		return _seedData;
	}
	
}
