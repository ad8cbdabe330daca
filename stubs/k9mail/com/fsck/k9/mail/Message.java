// Stand-in for the K-9 mail library's Message: one mail message, held as a Jakarta Mail MimeMessage.
// A message synced with its headers only is "incomplete" until its whole content is downloaded.
package com.fsck.k9.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import jakarta.activation.DataHandler;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.util.ByteArrayDataSource;

public class Message {

    public enum RecipientType {
        TO, CC, BCC
    }

    static final Session SESSION = Session.getInstance(new Properties());

    protected MimeMessage mMimeMessage;
    private String mUid;
    private boolean mComplete = true;

    /** A new, empty message to be composed. */
    public Message() {
        mMimeMessage = new MimeMessage(SESSION);
    }

    /** A message read from its RFC 822 form. */
    public Message(byte[] raw, boolean complete) throws MessagingException {
        try {
            mMimeMessage = new MimeMessage(SESSION, new ByteArrayInputStream(raw));
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Cannot read message", e);
        }
        mComplete = complete;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public boolean isComplete() {
        return mComplete;
    }

    public Address[] getFrom() {
        try {
            return Address.from(mMimeMessage.getFrom());
        } catch (jakarta.mail.MessagingException e) {
            return new Address[0];
        }
    }

    public Address[] getRecipients(RecipientType type) {
        try {
            return Address.from(mMimeMessage.getRecipients(toJakarta(type)));
        } catch (jakarta.mail.MessagingException e) {
            return new Address[0];
        }
    }

    public String getSubject() {
        try {
            return mMimeMessage.getSubject();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    public Date getSentDate() {
        try {
            return mMimeMessage.getSentDate();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    public String getHeader(String name) {
        try {
            return mMimeMessage.getHeader(name, null);
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    public void setHeader(String name, String value) throws MessagingException {
        try {
            mMimeMessage.setHeader(name, value);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Cannot set " + name, e);
        }
    }

    public void setFrom(Address from) throws MessagingException {
        try {
            mMimeMessage.setFrom(from.toInternetAddress());
        } catch (jakarta.mail.MessagingException | IOException e) {
            throw new MessagingException("Invalid sender", e);
        }
    }

    public void setRecipients(RecipientType type, Address[] addresses) throws MessagingException {
        try {
            jakarta.mail.Address[] list = new jakarta.mail.Address[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                list[i] = addresses[i].toInternetAddress();
            }
            mMimeMessage.setRecipients(toJakarta(type), list);
        } catch (jakarta.mail.MessagingException | IOException e) {
            throw new MessagingException("Invalid recipient", e);
        }
    }

    public void setSubject(String subject) throws MessagingException {
        try {
            mMimeMessage.setSubject(subject, "UTF-8");
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Invalid subject", e);
        }
    }

    public void setSentDate(Date date) throws MessagingException {
        try {
            mMimeMessage.setSentDate(date);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Invalid date", e);
        }
    }

    /** Sets the plain-text body and the attachments, and finishes the headers. */
    public void setBody(String text, List<Part> attachments) throws MessagingException {
        try {
            if (attachments == null || attachments.isEmpty()) {
                mMimeMessage.setText(text, "UTF-8");
            } else {
                MimeMultipart mixed = new MimeMultipart("mixed");
                MimeBodyPart textPart = new MimeBodyPart();
                textPart.setText(text, "UTF-8");
                mixed.addBodyPart(textPart);
                for (Part a : attachments) {
                    MimeBodyPart part = new MimeBodyPart();
                    part.setDataHandler(new DataHandler(new ByteArrayDataSource(a.getInputStream(), a.getMimeType())));
                    part.setFileName(MimeUtility.encodeText(a.getFileName(), "UTF-8", null));
                    part.setDisposition(jakarta.mail.Part.ATTACHMENT);
                    mixed.addBodyPart(part);
                }
                mMimeMessage.setContent(mixed);
            }
            mMimeMessage.saveChanges();
        } catch (jakarta.mail.MessagingException | IOException e) {
            throw new MessagingException("Cannot build message", e);
        }
    }

    public byte[] toByteArray() throws MessagingException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mMimeMessage.writeTo(out);
            return out.toByteArray();
        } catch (jakarta.mail.MessagingException | IOException e) {
            throw new MessagingException("Cannot write message", e);
        }
    }

    /** The plain text of the body: its text/plain part, else its HTML without tags. */
    public String getText() {
        String text = findText(mMimeMessage, "text/plain");
        if (text != null) {
            return text;
        }
        String html = findText(mMimeMessage, "text/html");
        return html == null ? "" : html.replaceAll("(?s)<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** The body as HTML: its text/html part, else its plain text escaped. */
    public String getHtml() {
        String html = findText(mMimeMessage, "text/html");
        if (html != null) {
            return html;
        }
        String text = findText(mMimeMessage, "text/plain");
        if (text == null) {
            return "";
        }
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<pre style=\"white-space:pre-wrap\">" + escaped + "</pre>";
    }

    public List<Part> getAttachments() {
        List<Part> result = new ArrayList<>();
        if (mComplete) {
            collectAttachments(mMimeMessage, result);
        }
        return result;
    }

    private static String findText(jakarta.mail.Part part, String mimeType) {
        try {
            if (isAttachment(part)) {
                return null;
            }
            if (part.isMimeType(mimeType)) {
                Object content = part.getContent();
                return content instanceof String ? (String) content : null;
            }
            if (part.isMimeType("multipart/*")) {
                Multipart mp = (Multipart) part.getContent();
                for (int i = 0; i < mp.getCount(); i++) {
                    String found = findText(mp.getBodyPart(i), mimeType);
                    if (found != null) {
                        return found;
                    }
                }
            }
        } catch (jakarta.mail.MessagingException | IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static boolean isAttachment(jakarta.mail.Part part) throws jakarta.mail.MessagingException {
        return jakarta.mail.Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
                || (part.getFileName() != null && !part.isMimeType("multipart/*"));
    }

    private static void collectAttachments(jakarta.mail.Part part, List<Part> result) {
        try {
            if (part.isMimeType("multipart/*")) {
                Multipart mp = (Multipart) part.getContent();
                for (int i = 0; i < mp.getCount(); i++) {
                    collectAttachments(mp.getBodyPart(i), result);
                }
            } else if (isAttachment(part)) {
                String name = part.getFileName() == null ? "attachment" : MimeUtility.decodeText(part.getFileName());
                String type = part.getContentType() == null ? "application/octet-stream"
                        : part.getContentType().split(";")[0].trim().toLowerCase(Locale.US);
                try (InputStream in = part.getInputStream()) {
                    result.add(new Part(name, type, in.readAllBytes()));
                }
            }
        } catch (jakarta.mail.MessagingException | IOException e) {
            // an unreadable part is left out
        }
    }

    private static jakarta.mail.Message.RecipientType toJakarta(RecipientType type) {
        switch (type) {
            case CC:
                return jakarta.mail.Message.RecipientType.CC;
            case BCC:
                return jakarta.mail.Message.RecipientType.BCC;
            default:
                return jakarta.mail.Message.RecipientType.TO;
        }
    }
}
