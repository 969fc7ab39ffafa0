/*
 * Checks two things: that CompanyManagerActivity fills its detail rows for the signed-in company,
 * and that OrganListAdapter expands and collapses an organisation tree. The first part seeds local
 * identity and company rows matching the login's identity and enterprise, then waits for the
 * fields that come from the StandInServer. The second part builds a small tree by hand, one
 * department holding a sub-group and a user, and clicks the root to show its children and then
 * hide them.
 */
package com.cytalin.unificationimmodule.ui.organ;

import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.await;
import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.rowView;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport;
import com.cytalin.unificationimmodule.ui.organ.activity.CompanyManagerActivity;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganListAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The company manager shows the current company with its certification and
 * template from the stand-in; the organisation tree adapter expands and collapses organs.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyManagerTest {

    @Test
    public void companyDetailsAndOrganTreeExpandCollapse() throws Exception {
        ContactsTestSupport.signIn();
        DbIdentityEntity identity = new DbIdentityEntity();
        identity.setIdentityId("ct-id1");
        identity.setEnterpriseId("ct-e1");
        // The identity row ties ct-id1 to ct-e1, the same pair that signIn writes into the login.
        DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(identity);
        CompanyEntity company = new CompanyEntity();
        company.setKeyId("ct-id1ct-u1");
        // keyId joins the login's identity id and user id; enterprise id and name match the login
        // as well.
        company.setEnterpriseId("ct-e1");
        company.setEnterpriseName("示例科技");
        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(company);

        CompanyManagerActivity manager = Robolectric.buildActivity(CompanyManagerActivity.class,
                StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CompanyManagerActivity")).setup().get();
        // The detail texts are siblings of the apply-company item, so its parent is used as their
        // container; text accounts for the offset of the bar.
        ViewGroup details = (ViewGroup) manager.findViewById(R.id.itemview_apply_company_list).getParent();
        // The name comes from the local row, but the second and third texts depend on the server's
        // answer, so the wait covers those two.
        await(() -> "科技企业模板".equals(text(details, 2)) && "2".equals(text(details, 1)));
        assertEquals("示例科技", text(details, 0));
        assertEquals("2", text(details, 1));
        assertEquals("科技企业模板", text(details, 2));

        // A bare Activity hosts the ListView, so the adapter can inflate rows without the company
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView tree = new ListView(host);
        OrganEntity rnd = new OrganEntity();
        rnd.setOrganName("研发部");
        OrganEntity sub = new OrganEntity();
        sub.setOrganName("前端组");
        rnd.getChildren().add(sub);
        // The second child is parsed from JSON with type 2, a name, a user id and a parent path;
        // the asserts below expect it to show the name as its label and the path in parentheses.
        rnd.getChildren().add(new Gson().fromJson("{\"type\":\"2\",\"name\":\"赵敏\",\"userId\":\"ct-u1\",\"parentAllName\":\"示例科技/研发部\"}", OrganEntity.class));
        // The anonymous subclass's initializer block adds the root to mRoots after the adapter's
        // constructor has run.
        OrganListAdapter adapter = new OrganListAdapter(tree, host, 0, company) {
            {
                mRoots.add(rnd);
            }
        };
        tree.setAdapter(adapter);
        // Only the collapsed root is visible after the refresh, so the list shows one row.
        adapter.notifyDataSetChanged();
        assertEquals(1, tree.getCount());
        assertEquals("研发部", label(tree, 0));

        // Clicking the root shows its two children below it, so 1 + 2 = 3 rows.
        tree.performItemClick(rowView(tree, 0), 0, 0);
        assertEquals(3, tree.getCount());
        assertEquals("前端组", label(tree, 1));
        assertEquals("赵敏", label(tree, 2));
        assertEquals("(示例科技/研发部)", ((TextView) rowView(tree, 2).findViewById(R.id.id_treenode_all_path)).getText().toString());
        // On the user row, scardview_user_no is expected to be GONE.
        assertEquals(View.GONE, rowView(tree, 2).findViewById(R.id.scardview_user_no).getVisibility());

        // A second click on the root hides the children again, leaving one row.
        tree.performItemClick(rowView(tree, 0), 0, 0);
        assertEquals(1, tree.getCount());
    }

    /** The index-th of the bound texts, which follow the screen's bar. */
    private static String text(ViewGroup details, int index) {
        return String.valueOf(((TextView) details.getChildAt(index + 1)).getText());
    }

    private static String label(ListView tree, int position) {
        return ((TextView) rowView(tree, position).findViewById(R.id.id_treenode_label)).getText().toString();
    }
}
