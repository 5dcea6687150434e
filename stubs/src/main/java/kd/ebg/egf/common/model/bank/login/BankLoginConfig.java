// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

public class BankLoginConfig {
    private final String key;
    private final String name;
    private final List<String> optionNames;
    private final List<String> optionValues;
    private final String defaultValue;

    public BankLoginConfig(String key, String name, List<String> optionNames, List<String> optionValues, String defaultValue) {
        this.key = key;
        this.name = name;
        this.optionNames = optionNames;
        this.optionValues = optionValues;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<String> getOptionNames() {
        return optionNames;
    }

    public List<String> getOptionValues() {
        return optionValues;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
