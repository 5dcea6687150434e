// Stand-in for Nanjing Bank's front machine (NJB_DC): a TCP server answering 800190 and 800191, and an SFTP server over its file folder.
package standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.njb.dc.service.receipt.TCommon;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;

/**
 * Serves the receipts of a data file: its first line names the columns, each further line is one
 * receipt, values split on "|", trans_date as yyyyMMdd. Messages are framed as TCommon frames them.
 */
public class NjbBank implements Closeable {
    private static final int PAGE_SIZE = 20;
    private final List<Map<String, String>> receipts = new ArrayList<>();
    private final Path fileFolder;
    private final ServerSocket tcp;
    private final SshServer sftp;

    public NjbBank(int tcpPort, int sftpPort, Path dataFile, Path fileFolder, String user, String password) throws IOException {
        List<String> lines = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\\|");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\\|", -1);
            if (values.length != columns.length) {
                continue;
            }
            Map<String, String> receipt = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                receipt.put(columns[i], values[i]);
            }
            receipts.add(receipt);
        }
        this.fileFolder = Files.createDirectories(fileFolder);
        tcp = new ServerSocket(tcpPort, 50, InetAddress.getLoopbackAddress());
        new Thread(this::serve, "njb-bank-tcp").start();
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        sftp.setPort(sftpPort);
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(this.fileFolder.toAbsolutePath()));
        sftp.start();
    }

    /** Arguments: tcpPort sftpPort dataFile fileFolder user password. */
    public static void main(String[] args) throws IOException {
        RequestContextUtils.setCharset("GBK");
        NjbBank bank = new NjbBank(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Paths.get(args[2]), Paths.get(args[3]), args[4], args[5]);
        System.out.println("NJB bank stand-in: TCP on 127.0.0.1:" + bank.getTcpPort() + ", SFTP on 127.0.0.1:" + bank.getSftpPort()
                + " over " + bank.fileFolder + ", " + bank.receipts.size() + " receipts");
    }

    public int getTcpPort() {
        return tcp.getLocalPort();
    }

    public int getSftpPort() {
        return sftp.getPort();
    }

    private void serve() {
        while (!tcp.isClosed()) {
            try (Socket socket = tcp.accept()) {
                Charset charset = Charset.forName(RequestContextUtils.getCharset());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] length = new byte[10];
                in.readFully(length);
                byte[] body = new byte[Integer.parseInt(new String(length, StandardCharsets.US_ASCII))];
                in.readFully(body);
                String request = TCommon.parseRecvMsg(new String(length, StandardCharsets.US_ASCII) + new String(body, charset));
                socket.getOutputStream().write(TCommon.createCommonMsg(answer(request)).getBytes(charset));
            } catch (IOException | RuntimeException e) {
                if (!tcp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String answer(String xml) {
        Element request = JDomUtils.string2Root(xml, RequestContextUtils.getCharset());
        String trCode = request.getChild("head").getChildText("tr_code");
        Element body = request.getChild("body");
        Element replyBody = new Element("body");
        String error;
        if ("800190".equals(trCode)) {
            error = list(body, replyBody);
        } else if ("800191".equals(trCode)) {
            error = makeFile(body, replyBody);
        } else {
            error = "unknown tr_code " + trCode;
        }
        Element root = new Element("ap"), head = new Element("head");
        JDomUtils.addChild(head, "tr_code", trCode);
        JDomUtils.addChild(head, "ret_code", error == null ? "0000" : "E001");
        JDomUtils.addChild(head, "succ_flag", error == null ? "0" : "1");
        JDomUtils.addChild(head, "ret_info", error == null ? "success" : error);
        JDomUtils.addChild(root, head);
        JDomUtils.addChild(root, replyBody);
        return JDomUtils.root2StringWithoutXMLDeclaration(root, RequestContextUtils.getCharset());
    }

    /** 800190: the account's receipts between start_date and end_date, 20 from origin_num (counted from 1; 0 is the first). */
    private String list(Element body, Element reply) {
        String acno = body.getChildText("acno"), start = body.getChildText("start_date"), end = body.getChildText("end_date");
        List<Map<String, String>> found = receipts.stream().filter(r -> r.get("acno").equals(acno)
                && r.get("trans_date").compareTo(start) >= 0 && r.get("trans_date").compareTo(end) <= 0).collect(Collectors.toList());
        int from = Math.min(Math.max(Integer.parseInt(body.getChildText("origin_num")) - 1, 0), found.size());
        List<Map<String, String>> page = found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
        JDomUtils.addChild(reply, "ret_nums", String.valueOf(page.size()));
        for (Map<String, String> receipt : page) {
            Element item = new Element("List");
            receipt.forEach((name, value) -> JDomUtils.addChild(item, name, value));
            JDomUtils.addChild(reply, item);
        }
        return null;
    }

    /** 800191: writes the receipt's file and answers stat 9 with its name; older than a month, none with flag 0. */
    private String makeFile(Element body, Element reply) {
        String serialNo = body.getChildText("host_serial_no");
        Map<String, String> receipt = receipts.stream().filter(r -> r.get("host_serial_no").equals(serialNo)
                && r.get("trans_no").equals(body.getChildText("trans_no"))
                && r.get("trans_date").equals(body.getChildText("trans_date"))).findFirst().orElse(null);
        if (receipt == null) {
            return "no receipt " + serialNo;
        }
        LocalDate day = LocalDate.parse(receipt.get("trans_date"), DateTimeFormatter.BASIC_ISO_DATE);
        if (day.isBefore(LocalDate.now().minusMonths(1)) && "0".equals(body.getChildText("flag"))) {
            JDomUtils.addChild(reply, "stat", "1");
            return null;
        }
        String fileName = "receipt_" + receipt.get("acno") + "_" + serialNo + ".pdf";
        try {
            Files.write(fileFolder.resolve(fileName), receipt.entrySet().stream()
                    .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.toList()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JDomUtils.addChild(reply, "stat", "9");
        JDomUtils.addChild(reply, "file_name", fileName);
        return null;
    }

    @Override
    public void close() throws IOException {
        tcp.close();
        sftp.stop();
    }
}
