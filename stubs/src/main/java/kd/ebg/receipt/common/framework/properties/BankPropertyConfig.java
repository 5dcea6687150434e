// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.common.framework.properties;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

public abstract class BankPropertyConfig {
    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /**
     * One item per EBConfigMark field of the classes marked as business config of this bank version.
     */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        List<PropertyConfigItem> items = new ArrayList<>();
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages("kd").scan()) {
            for (Class<?> type : scan.getClassesWithAnnotation(EBConfigMarkType.class).loadClasses()) {
                EBConfigMarkType markType = type.getAnnotation(EBConfigMarkType.class);
                if (markType.configType() != ConfigType.BANKBUSINESS || !markType.bankVersionID().equals(getBankVersionID())) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                    if (mark != null) {
                        items.add(new PropertyConfigItem(mark.name(), mark.defaultValue()));
                    }
                }
            }
        }
        return items;
    }
}
