/*
 * Describes the NJB_DC receipt bank version to the framework. It supplies transport settings,
 * display names, the service classes that handle its receipts, a property config and two per-login
 * yes/no settings. The version ID "NJB_DC" set here is the same one that BankBusinessConfig
 * returns and that the download service uses for its backup path.
 */
package kd.ebg.receipt.banks.njb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.njb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.njb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class NjbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
	/**
	 * Key of the second login setting built below; because it is public, other code can read that
	 * setting by this key.
	 */
	public static final String isForcePrint = "isForcePrint";//是否支持强制获取历史回单

	@Override
	public void baseConfigInit() {
		// Transport settings the template reads for this bank version; GBK governs how text
		// exchanged with the bank is encoded.
		setExchangeProtocol("TCP");
		setTimeOut(3);
		setCharSet("GBK");

	}

	@Override
	public void metaDataInit() {
		// Bank name, description and the single key name all load resource key NjbMetaDataImpl_0,
		// so one translation change updates all three.
		setBankName(ResManager.loadKDString("南京银行","NjbMetaDataImpl_0","ebg-receipt-banks-njb-dc"));
		setBankVersionID("NJB_DC");
		setBankShortName("NJB");
		setBankVersionName(ResManager.loadKDString("南京银行直联版","NjbMetaDataImpl_1","ebg-receipt-banks-njb-dc"));
		setDescription(ResManager.loadKDString("南京银行","NjbMetaDataImpl_0","ebg-receipt-banks-njb-dc"));
		setKeyNames(Lists.newArrayList(ResManager.loadKDString("南京银行","NjbMetaDataImpl_0","ebg-receipt-banks-njb-dc")));
	}

	@Override
	public List<Class<? extends IBankService>> getBizImplClasses() {
		// Registers the services for this version's receipt tasks: FileReceiptImpl, the list
		// fetcher and BankReceiptDownloadImpl, which only takes tasks in downloading status.
		return Lists.newArrayList(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class);
	}

	@Override
	public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
		// No batch or detail sequence ID creators are registered; both lists are empty and newly
		// built on each call.
		return Lists.newArrayList();
	}

	@Override
	public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
		return Lists.newArrayList();
	}

	@Override
	public BankPropertyConfig getPropertyConfig() {
		// A new config object on each call, whose version ID NJB_DC matches the one set in
		// metaDataInit.
		return new BankBusinessConfig();
	}

	@Override
	public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
		// Builds two login settings, for today's receipts and for forced history download. Each
		// offers Yes/No, stored as "true"/"false", with "false" as the default. The second has a
		// three-part description and the first a single line.
		return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("is_support_today_receipt", new MultiLangEnumBridge("是否支持当日回单", "NjbMetaDataImpl_2", "ebg-receipt-banks-njb-dc"),
						new MultiLangEnumBridge("1.如果支持，则会自动创建当日回单", "NjbMetaDataImpl_3",
								"ebg-receipt-banks-njb-dc"),
						Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME), Lists.newArrayList("true", "false"), "false",
						false, false, false),
				BankLoginConfigUtil.getMlBankLoginConfig(isForcePrint, new MultiLangEnumBridge("是否支持强制获取历史回单。", "NjbMetaDataImpl_4", "ebg-receipt-banks-njb-dc"),
						Lists.newArrayList(new MultiLangEnumBridge(
								"南京银行历史回单，仅支持下载过去一个月内的回单文件，如果需要获取一个月以前的回单文件，需要调整本参数为是。", "NjbMetaDataImpl_5", "ebg-receipt-banks-njb-dc")
								,
								new MultiLangEnumBridge("1）否，仅支持下载过去一个月的回单文件，默认选项；", "NjbMetaDataImpl_6", "ebg-receipt-banks-njb-dc"),
								new MultiLangEnumBridge("2）是，支持下载过去一个月及以前的回单文件；注意：调整后，请不要频繁请求获取过去太长时间的回单文件；", "NjbMetaDataImpl_7", "ebg-receipt-banks-njb-dc")),
						Lists.newArrayList(PropertiesOptions.YES_NAME,
								PropertiesOptions.NO_NAME),
						Lists.newArrayList("true", "false"),
						"false", false, false, false));
	}
}
