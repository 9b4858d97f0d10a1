package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.i.v;
import com.codename1.t.ae;
import com.codename1.t.d_2;
import com.codename1.t.n;
import com.codename1.t.q;
import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;

import java.util.Hashtable;
import java.util.Vector;

/*
 * Creates Category view and required methods
 *
 */
public class CategoryPageBuilder {

	com.codename1.t.q categoryContainer;
	com.codename1.t.y rootContainer;
	AppMain context;
	Hashtable categoryData;
	private com.codename1.t.y parentContainer;
	private com.codename1.t.y mainContainer;
	private com.codename1.t.k.d_2 resources;
	Vector products;
	int screenWidth = com.codename1.t.t.c().C();
	int screenHeight = com.codename1.t.t.c().D();
	ButtonStyler styler = new ButtonStyler();
	
	// Create category view 
	public com.codename1.t.y createRoot(com.codename1.t.y contentPane, com.codename1.t.y mainContainer, 
			com.codename1.t.k.d_2 resources, Hashtable categoryData, AppMain context) {
		// context.lastForm is captured when the root is built and later passed to
		// CategoryProductsForm, which reads context.lastForm itself anyway.
		this.parentContainer = context.lastForm;
		this.mainContainer = contentPane;
		this.categoryData = categoryData;
		this.context = context;
		this.resources = resources;
		rootContainer = new com.codename1.t.y();
		context.applyIosHeaderPadding(rootContainer);
		context.attachBackHandler(rootContainer, contentPane);
		// The form command and the back button both prefer context.alternateForm. Otherwise the
		// command returns to contentPane.
		rootContainer.d(new n("") {
			@Override
			public void a(a_2 evt) {
				if(CategoryPageBuilder.this.context.alternateForm!=null){
					CategoryPageBuilder.this.context.alternateForm.ce();
				}else{
				contentPane.ce();
				}
			}
		});
		rootContainer.a(new com.codename1.t.e.a_2());
		rootContainer.a("North", createHeader(contentPane, "Categories",AppMain.mainForm));
		categoryContainer = createCategoryGrid();
		context.styleContainer(categoryContainer);
		q grid;
		grid = new q(new com.codename1.t.e.b_2(2));
		grid.a_("mainCont");
		grid.h(true);
		grid.a(categoryContainer);
		rootContainer.a("Center",grid);
		return rootContainer;
	}
	
	// Create generic header for category 
	public q createHeader(com.codename1.t.y container, String title, com.codename1.t.y previousForm) {

		q header = new q(new com.codename1.t.e.a_2());
		header.a_("headerContBlue");
		context.styleContainer(header);
		// On short "rim" screens the header width is fixed at about 15% of screen height (for
		// example 480 / 6.6666665 gives 72).
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			header.j((int) (AppConstants.screenHeight / 6.6666665f));
		}
		d_2 backIconWrapper = new d_2(context.backActiveImage);
		backIconWrapper.c(context.backInactiveImage);
		backIconWrapper.a_("backUIIDBlue");
		backIconWrapper.a(new b_2() {

			@Override
			public void a(a_2 evt) {

				if(context.alternateForm!=null){
					context.alternateForm.ce();
				}else{
					container.ce();
				}

			}

		});

		d_2 homeWrapper = new d_2(context.homeActiveImage);
		homeWrapper.a_("backUIIDBlue");
		homeWrapper.c(context.homeInactiveImage);
		homeWrapper.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				if(context.alternateForm!=null){
					context.alternateForm.ce();
				}else{
					previousForm.ce();
					}
			}

		});

		ae titleLabel = new ae(title);
		titleLabel.a_("TitleBlue");
		RenderTheme.getInstance().applyBorderColor(titleLabel, ThemeConstants.primaryColor);
		header.a("West", backIconWrapper);
		header.a("East", homeWrapper);
		header.a("Center",titleLabel);
		return header;
	}

	// Create Category list grid 
	public q createCategoryGrid() {
		// Uses the same ceiling-row rule as the product grid, but on "rim" the three-column choice
		// depends on screen height rather than width.
		int count = Integer.parseInt((String) categoryData.get("categorycount"));
		q grid;
		if ("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490) {
			int rows = count % 3 == 0 ? count / 3 : (count / 3) + 1;
			grid = new q(new com.codename1.t.e.d_2(rows, 3));
		} else {
			int rows = count % 2 == 0 ? count / 2 : (count / 2) + 1;
			grid = new q(new com.codename1.t.e.d_2(rows, 2));
		}
		int index = 1;
		while (index <= count) {
			Hashtable category = (Hashtable) categoryData.get("category" + index);
			String imageName = (String) category.get("categoryimage");
			String categoryname=(String) category.get("categoryname");
			String categoryId=(String) category.get("categoryid");
			q productCont = new q(new com.codename1.t.e.c_2(4));
			productCont.a_("productContUiid");
			d_2 productImage = createCategoryImage(imageName,categoryname, categoryId);
			productCont.a(productImage);
			bindCategoryClick(productImage, category, categoryname);
			grid.a(productCont);
			index++;
		}
		grid.a_("mainCont");
		return grid;
	}

	// Attach event to category list image
	public void bindCategoryClick(d_2 signInContent, Hashtable category, String categoryname) {
		signInContent.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				rootContainer.aL();
				rootContainer.F();
				v storage = v.a();
				String categoryId = (String) category.get("categoryid");
				Hashtable productdetails = (Hashtable) storage.f("productdetails1");
				showProducts(productdetails, categoryId, signInContent.aK() ,categoryname, signInContent);
			}
		});
		
	}

	// Controller for product baser on click
	public void showProducts(Hashtable categorydata, String categoryId, com.codename1.t.y titleContainer,String categoryname, d_2 signInContent) {
		int productCount = Integer.parseInt((String) categorydata.get("productcount"));
		String categoryIdValidated=null;
		products = new Vector();
		int index = 1;
		while (index <= productCount) {
			Logger.log("*************"+categorydata.get("product" + index));
			Hashtable category = (Hashtable) categorydata.get("product" + index);
			if (categoryId.equals((String) category.get("categoryid"))) {
				products.add(category);
				categoryIdValidated =(String) category.get("categoryid");
			} 
			index++;
		}
		new CategoryProductsForm(resources, parentContainer, titleContainer, categoryname, 
				screenWidth,screenHeight , context,  products, categoryData, categoryIdValidated ).createContent().cf();
	}

	//Create category for each item 
	public d_2 createCategoryImage(String categoryImage, String categoryname, String categoryId) {

		d_2 productImageIcon = new d_2();
		productImageIcon.a_("ProductImage");
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {

			com.codename1.t.g.f normalStyle = new com.codename1.t.g.f();
			normalStyle.b(4);
			normalStyle.d(ThemeConstants.primaryColor, true);
			normalStyle.h(0, true);
			com.codename1.t.g.a_2 label = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			normalStyle.a(label, true);
			productImageIcon.b(normalStyle);

			com.codename1.t.g.f focusStyle = new com.codename1.t.g.f();
			focusStyle.b(4);
			focusStyle.d(0xef8123, true);
			focusStyle.h(0, true);
			com.codename1.t.g.a_2 label1 =com.codename1.t.g.a_2.i(2, ThemeConstants.primaryColor);
			focusStyle.a(label1, true);
			productImageIcon.c(focusStyle);

			com.codename1.t.g.f pressedStyle = new com.codename1.t.g.f();
			pressedStyle.b(4);
			pressedStyle.d(ThemeConstants.primaryColor, true);
			pressedStyle.h(100, true);
			com.codename1.t.g.a_2 label2 = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			pressedStyle.a(label2, true);
			productImageIcon.a(pressedStyle);
		}
		styler.styleIcon(productImageIcon);
		context.displayImage(categoryImage, (categoryname + categoryId).trim(), productImageIcon);
		return productImageIcon;

	}
}
