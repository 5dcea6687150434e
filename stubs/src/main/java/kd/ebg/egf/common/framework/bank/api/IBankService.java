// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
