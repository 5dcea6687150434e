// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.charset.Charset;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

/**
 * One exchange with the front machine of the request's bank login, whose host and port are the host
 * settings &lt;bankLoginID&gt;.front_host and &lt;bankLoginID&gt;.front_port.
 */
public abstract class AbstractBankReceiptImpl implements IBankReceipt {
    private String currentPage;
    private boolean lastPage;

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String msg = pack(request);
        String bankLoginID = request.getHeader().getBankLoginID();
        String host = System.getProperty(bankLoginID + ".front_host");
        int port = Integer.parseInt(System.getProperty(bankLoginID + ".front_port"));
        Charset charset = Charset.forName(RequestContextUtils.getCharset());
        try (Socket socket = new Socket(host, port)) {
            OutputStream out = socket.getOutputStream();
            out.write(msg.getBytes(charset));
            out.flush();
            // The front machine closes the connection after its reply.
            String recvMsg = new String(socket.getInputStream().readAllBytes(), charset);
            return parse(request, recvMsg);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object process(BankReceiptRequest request) {
        return doBiz(request).getData();
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = String.valueOf(currentPage);
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
