// Seed rows that read the same on every database. PROPERTY rows belong to configuration 1.
INSERT INTO CONFIGURATION (CONFIGURATION_ID, NAME, DEFAULT_CONFIGURATION, ENABLED) VALUES (1, 'Default', 1, 1);
INSERT INTO SITE (SITE_ID, NAME, TYPE) VALUES (1, 'Home', 'HOME');
