// Stand-in for the K-9 mail library's Address: one mail address with an optional personal name.
// A list is packed into one RFC 822 address-list string; parsing is Jakarta Mail's InternetAddress.
package com.fsck.k9.mail;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

public class Address {
    private final String mAddress;
    private final String mPersonal;

    public Address(String address, String personal) {
        mAddress = address;
        mPersonal = personal;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPersonal() {
        return mPersonal;
    }

    /** Parses an address list such as {@code "Wang <wang@corp.example>, li@corp.example"}. */
    public static Address[] parse(String list) {
        if (list == null || list.trim().isEmpty()) {
            return new Address[0];
        }
        try {
            return from(InternetAddress.parseHeader(list, false));
        } catch (AddressException e) {
            return new Address[0];
        }
    }

    static Address[] from(jakarta.mail.Address[] addresses) {
        List<Address> result = new ArrayList<>();
        if (addresses != null) {
            for (jakarta.mail.Address a : addresses) {
                if (a instanceof InternetAddress) {
                    InternetAddress ia = (InternetAddress) a;
                    result.add(new Address(ia.getAddress(), ia.getPersonal()));
                }
            }
        }
        return result.toArray(new Address[0]);
    }

    InternetAddress toInternetAddress() throws UnsupportedEncodingException {
        return new InternetAddress(mAddress, mPersonal, "UTF-8");
    }

    public static String pack(Address[] addresses) {
        return toString(addresses);
    }

    public static String toString(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Address a : addresses) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(a.toString());
        }
        return sb.toString();
    }

    public static Address[] unpack(String packed) {
        return parse(packed);
    }

    @Override
    public String toString() {
        if (mPersonal == null || mPersonal.isEmpty()) {
            return mAddress;
        }
        try {
            return toInternetAddress().toUnicodeString();
        } catch (UnsupportedEncodingException e) {
            return mAddress;
        }
    }
}
