// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * Keeps the details in memory, in the order they were inserted.
 */
public class DownloadListDetailService {
    private final Map<Long, DownloadListDetail> details = new ConcurrentHashMap<>();
    private final AtomicLong lastId = new AtomicLong();

    public void insert(DownloadListDetail detail) {
        detail.setId(lastId.incrementAndGet());
        details.put(detail.getId(), detail);
    }

    public List<DownloadListDetail> selectByRefId(long taskId) {
        return details.values().stream().filter(d -> d.getTaskId() == taskId)
                .sorted((a, b) -> Long.compare(a.getId(), b.getId())).collect(Collectors.toList());
    }

    public void deleteAll(List<Long> ids) {
        ids.forEach(details::remove);
    }
}
