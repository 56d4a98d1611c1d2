/*
 * Holds a fixed list of two test accounts and a mutable static selection that stays null until
 * some code assigns it.
 */
package app.login3;

import java.util.List;

import collections.CollectionUtils;

public abstract class TestAccounts {
    public static final List<TestAccount> accounts = CollectionUtils.listOf(new TestAccount[]{new TestAccount("Alex Tester", "tester1@mail.example"), new TestAccount("Sam Tester", "tester2@mail.example")});
    public static TestAccount selectedTestAccount;
}
