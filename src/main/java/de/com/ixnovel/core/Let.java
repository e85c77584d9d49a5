/*
 * Provides a GridVis script that shows a configuration form for a limit-evaluation report and then
 * runs it. The host first injects the project, device list and historical measure, event and
 * transient providers through the requestor setters, which are triggered by
 * provider.provide(this). createConfigurationItems then builds linked configuration items around
 * the device list. execute later reads them back by class and hands them, together with the stored
 * providers, to LetReport. All state lives in the fields filled by those setters, so they must be
 * set before either method is run.
 */
package de.com.ixnovel.core;

import de.com.ixnovel.core.conf.HeatmapConfigurationItemImpl;
import de.com.ixnovel.core.conf.InformationConfigurationItemImpl;
import de.com.ixnovel.core.conf.LoadTemplateConfigurationItemImpl;
import de.com.ixnovel.core.conf.SaveTemplateConfigurationItemImpl;
import de.com.ixnovel.core.conf.ValueExportConfigItem;
import de.janitza.dataexport.common.core.ConfigurationItemDeviceListHelper;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.ConfigurationItemOutputFile;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesMode;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.historical.api.provider.IHistoricalEventsProvider;
import de.janitza.pasw.device.core.historical.api.provider.IHistoricalTransientsProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IDataProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScriptConfiguration;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.scripting.gridvis.script.requestor.IDevicesRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalEventsRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalMeasuresRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalTransientsRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IProjectRequestor;
import de.janitza.pasw.time.configuration.api.TimeRange;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.netbeans.api.project.Project;

/**
 * The requestor interfaces are how the host hands data sources to the script. Each one has a
 * setter below that only stores the value in a field.
 */
public class Let implements IGridVisScript,
                            IProjectRequestor,
                            IDevicesRequestor,
                            IHistoricalMeasuresRequestor,
                            IHistoricalEventsRequestor,
                            IHistoricalTransientsRequestor {

	/**
	 * These fields are written only by the setters and read in createConfigurationItems or
	 * execute. They stay null until the host has injected them.
	 */
	private Project						m_Project;
	private IHistoricalMeasuresProvider	m_HistMeasuresProv;
	private IHistoricalEventsProvider	m_HistEventsProv;
	private IHistoricalTransientsProvider	m_HistTransientsProv;

	private List<DeviceInformation>		m_Devices;
	
	@Override
	public List<IConfigurationItem> createConfigurationItems(final IDataProvider provider) {
		// m_Devices is assigned only in setDevices, so the device list built next depends on this
		// call having filled it through the requestor setters.
		provider.provide(this);

		//	Geräteliste
		final ConfigurationItemDeviceList cfgDeviceList = ConfigurationItemDeviceListHelper.getConfigurationItemDeviceListLet(m_Devices);

		//	Grenzwerte
		final ValueExportConfigItem cfgThresholdValues = new ValueExportConfigItem(cfgDeviceList, HarmonicsSwitcher.getAbsoluteToRelativeHarmonicsPredicateIncludingOtherValues());
		// The threshold item is tied to the device list and a harmonics predicate. In
		// HIST_ALL_HARMONICS mode it offers the historical harmonic values as selectable limit
		// values.
		cfgThresholdValues.setValuesMode(EValuesMode.HIST_ALL_HARMONICS);

		//	Grenzwerte laden
		final LoadTemplateConfigurationItemImpl cfgLoadTemplate = new LoadTemplateConfigurationItemImpl(cfgThresholdValues);
		// The load and save template items wrap the threshold item, so they can read or write its
		// values, but they start hidden.
		cfgLoadTemplate.setVisible(false);

		//	Grenzwerte speichern
		final SaveTemplateConfigurationItemImpl cfgSaveTemplate = new SaveTemplateConfigurationItemImpl(cfgThresholdValues);
		cfgSaveTemplate.setVisible(false);

		//	Informationen
		final InformationConfigurationItemImpl cfgInformation = new InformationConfigurationItemImpl(cfgThresholdValues);

		//	Zeitraum
		final Set<TimeRange> selectableTimeRanges = EnumSet.allOf(TimeRange.class);
		// Every predefined time range stays selectable except the individual free-form range.
		selectableTimeRanges.remove(TimeRange.IndividualTimerange);
		final TimePeriodConfigItem cfgTimerange = new TimePeriodConfigItem(selectableTimeRanges);

		// These three output formats are passed to the output-file item as its list of choices.
		final FileExtensionDescription[] fileExtensions = new FileExtensionDescription[] {
			FileExtensionDescription.createExcel2007(),
			FileExtensionDescription.createExcel97_2003(),
			FileExtensionDescription.createPDF()
		};
		
		//	Heatmap
		final HeatmapConfigurationItemImpl cfgHeatmap = new HeatmapConfigurationItemImpl(cfgInformation);
		
		//	Ausgabe
		final ConfigurationItemOutputFile cfgOutputFile = new ConfigurationItemOutputFile(Arrays.asList(fileExtensions), false, true);
		// AppendDate and Override are the file actions offered to the user. execute reads back the
		// one that was chosen.
		cfgOutputFile.setActionStates(EnumSet.of(FileAction.AppendDate, FileAction.Override));
		
		// The order of this list is the order in which the host presents the items, for example
		// the time range right after the devices and the output file last.
		return Arrays.asList(cfgDeviceList, cfgTimerange, cfgInformation, cfgLoadTemplate, cfgThresholdValues, cfgSaveTemplate, cfgHeatmap, cfgOutputFile);
	}

	@Override
	public void execute(final IGridVisScriptConfiguration conf) throws Exception {

		//	Konfiguration
		final IDeviceListConfigSubItem cfgDeviceList = conf.getConfigurationItem(IDeviceListConfigSubItem.class);
		final LoadTemplateConfigurationItemImpl cfgLoadTemplate = conf.getConfigurationItem(LoadTemplateConfigurationItemImpl.class);
		final ValueExportConfigItem cfgValueExport = conf.getConfigurationItem(ValueExportConfigItem.class);
		final InformationConfigurationItemImpl cfgInformation = conf.getConfigurationItem(InformationConfigurationItemImpl.class);
		final TimePeriodConfigItem cfgTimerange = conf.getConfigurationItem(TimePeriodConfigItem.class);
		final HeatmapConfigurationItemImpl cfgHeatmap = conf.getConfigurationItem(HeatmapConfigurationItemImpl.class);
		final ConfigurationItemOutputFile cfgOutput = conf.getConfigurationItem(ConfigurationItemOutputFile.class);

		//	Berechnen
		final LetReport report = new LetReport(m_HistMeasuresProv, m_HistEventsProv, m_HistTransientsProv, m_Project, cfgDeviceList, cfgInformation, cfgLoadTemplate, cfgValueExport, cfgHeatmap, cfgTimerange, cfgOutput.getComputedFilename(), cfgOutput.getFileAction().getValue());
		report.execute();
	}

	@Override
	public String getDisplayName() {
		return Bundle.Let_Title();
	}

	@Override
	public String getUniqueName() {
		// This fixed identifier is separate from the localised display name, so changing languages
		// does not change it.
		return "let-Let";
	}

	@Override
	public String getDescription() {
		return Bundle.Let_Desc();
	}

	@Override
	public void setDevices(final List<DeviceInformation> devices) {
		m_Devices = devices;
	}

	@Override
	public void setProject(final Project project) {
		m_Project = project;
	}

	@Override
	public void setHistoricalEventsRequestor(IHistoricalEventsProvider historicalEventsProvider) {
		m_HistEventsProv = historicalEventsProvider;
	}

	@Override
	public void setHistoricalTransientsRequestor(IHistoricalTransientsProvider historicalTransientsProvider) {
		m_HistTransientsProv = historicalTransientsProvider;
	}

	@Override
	public void setHistoricalMeasuresProvider(IHistoricalMeasuresProvider historicalMeasuresProvider) {
		m_HistMeasuresProv = historicalMeasuresProvider;
	}

	@Override
	public IDataExportProperties getReWiProperties() {
		// A new ReWiProperties is created on each call and given this script instance.
		return new ReWiProperties(this);
	}
}
