/*
 * Shows bank locator points on a Google map and centres the camera on the user. Points are
 * requested through LocatorViewModel, split by type into branch, merchant and ATM lists, and one
 * list is drawn as markers, with an extra marker on the point nearest the user within 10000
 * metres. Getting a position runs a chain: Play services check, then permission check or an
 * explanation dialog, then a TrackGPS fix or a location-settings prompt whose result returns in
 * onActivityResult and restarts the chain. Filter taps come back through onItemClicked, which
 * clears the map and redraws one list. The point lists, the last position and the nearest-point
 * search state are shared fields, and map must be assigned in onMapReady before any location or
 * drawing call.
 */
package com.solbenix.sibmobileapp.activities.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.models.responses.BankLocationLocator
import com.solbenix.sibmobileapp.data.viewmodels.LocatorViewModel
import com.solbenix.sibmobileapp.databinding.ActivityMapBinding
import com.solbenix.sibmobileapp.databinding.ActivityOffermapBinding
import com.solbenix.sibmobileapp.databinding.PermissionDialogAlertBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Hilt supplies the view model, and the activity is both the map callback and the filter adapter's
 * listener, so onMapReady and onItemClicked are its entry points besides onCreate.
 */
@AndroidEntryPoint
class MapActivity: Hilt_MapActivity(), OnMapReadyCallback,
    MapFilterAdapter.PointItemListener {
    private lateinit var binding: ActivityMapBinding
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the
     * permission request made in requestLocationPermission.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1978
    /**
     * The same zoom is used for the starting view and for each move to the user's position.
     */
    private val zoomLevel = 15f
    private val viewModel: LocatorViewModel by viewModels()
    /**
     * Set only in onMapReady; any use before that throws, including getLocation reached from the
     * navigation button.
     */
    private lateinit var map: GoogleMap
    /**
     * These three lists are filled only by getPointsTypeArrays and are read by showATMsPoints
     * according to the filter id.
     */
    private val bankBranchPoints = ArrayList<BankLocationLocator>()
    private val atmsPoints = ArrayList<BankLocationLocator>()
    private val merchantsPoints = ArrayList<BankLocationLocator>()
    private var atmsResult : List<BankLocationLocator>? = null
    private val egyptBanksPoints = ArrayList<BankLocationLocator>()
    /**
     * Working minimum for the nearest-point search in showATMsPoints, in metres; 10000.0 is both
     * the start value and the "nothing found" marker.
     */
    private var distance : Double = 10000.0
    /**
     * Position in the drawn list of the nearest point found so far; meaningful only when distance
     * has dropped below 10000.0.
     */
    private var index : Int = 0
    private var banksIcons : HashMap<String, BitmapDescriptor>? = null
    /**
     * Each of these holds only the last marker added for its type, not every marker of that type.
     */
    private var agentsMarker : Marker? = null
    private var atmsMarker : Marker? = null
    private var merchantsMarker : Marker? = null
    /**
     * Last position read from TrackGPS; stays at 0.0, 0.0 until a fix succeeds, so distances are
     * measured from there until then.
     */
    private var latitude : Double = 0.0
    private var longitude : Double = 0.0
    /**
     * Not assigned anywhere in this class, so it stays null and the observer takes its else
     * branch, drawing ATMs.
     */
    private var type : String? = null
    private var agentsIcon : BitmapDescriptor? = null
    /**
     * Request code that ties the location-settings resolution started in locationSettingsBuilder
     * to onActivityResult.
     */
    private val RC_LOCATION_ENABLE = 44
    /**
     * Assigned only in loadPoints, so reading it before a successful response throws.
     */
    private lateinit var selectedEntitiesList : ArrayList<HashMap<String, String>>

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.toolbar.toolbarTitle.text = getString(R.string.bank_service_locator)
        // A tap on the toolbar opens MainActivity and closes this screen, while the home menu item
        // only closes it.
        binding.toolbar.generalToolbar.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            finish()
            return@setOnMenuItemClickListener true
        }
        // The cast throws if the layout's map fragment is missing; getMapAsync later calls
        // onMapReady on this activity.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        val adapter = MapFilterAdapter(this)
        binding.filterRecyclerView.adapter = adapter
        // The button reruns the location chain only when Play services report SUCCESS; otherwise
        // the tap does nothing.
        binding.mapNavigationButton.setOnClickListener {
            if (checkPlayServices()){
                getCurrentLocation()
            }
        }
    }

    private fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The built-in button is hidden because mapNavigationButton takes its place.
        map.uiSettings.isMyLocationButtonEnabled = false
        // A fixed starting view so the map shows something before a position is known.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(15.5872528, 32.5254827), zoomLevel))
        // The locations are asked for once the map is ready, as their markers are drawn on it.
        setupATMsObserver()
        // The location chain waits until the map has finished loading, so the camera animation in
        // getLocation runs on a drawn map.
        map.setOnMapLoadedCallback {
            if (checkPlayServices()) {
                getCurrentLocation()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked; it belongs to ACCESS_FINE_LOCATION because that
            // permission is first in the array requested in requestLocationPermission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            } else {
                Toast.makeText(this, "Location permission is required to use this feature", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Gate for the chain: with fine-location permission it reads a position, and without it shows
     * the explanation dialog first.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun getCurrentLocation() {
        if (checkLocationPermission()) {
            getLocation()
        } else {
            requestLocationPermission()
        }
    }

    private fun checkPlayServices(): Boolean {
        val api = GoogleApiAvailability.getInstance()
        val resultCode = api.isGooglePlayServicesAvailable(this)
        // Any other status, such as a required update, counts as unavailable, and no resolution
        // dialog is offered.
        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * Asks the settings client whether high-accuracy location is possible. When location is off
     * but fixable, it opens the system dialog, whose answer arrives in onActivityResult under
     * RC_LOCATION_ENABLE.
     */
    private fun locationSettingsBuilder(){
        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val task = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()
        val settingsClient = LocationServices.getSettingsClient(this)
        val resultTask = settingsClient.checkLocationSettings(task)
        resultTask.addOnCompleteListener { result: Task<LocationSettingsResponse> ->
            try {
                // getResult throws ApiException when the settings are not satisfied; the response
                // itself is not needed.
                val response: LocationSettingsResponse? = result.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                // Location is off but can be turned on through the system dialog
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // The cast throws ClassCastException when the exception cannot be resolved
                        // by the user, which the second catch absorbs.
                        val intentSender: IntentSender = (exception as ResolvableApiException).resolution.intentSender
                        startIntentSenderForResult(intentSender, RC_LOCATION_ENABLE, null, 0, 0, 0, null)
                    } catch (e: IntentSender.SendIntentException) {
                        Log.d("", "IntentSender.SendIntentException")
                    } catch (e: ClassCastException) {
                        Log.d("", "ClassCastException")
                    }
                }
            }
        }
    }

    /**
     * With a fix it stores the coordinates in the fields and in SuperApplication as strings, then
     * animates the camera there. Without one it asks for location settings instead.
     */
    private fun getLocation() {
        val tracker = TrackGPS(this)
        if (tracker.canGetLocation()) {
            longitude = tracker.longitude
            latitude = tracker.latitude
            SuperApplication.get().setLatitude(latitude.toString())
            SuperApplication.get().setLongitude(longitude.toString())
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoomLevel))
            Log.d("currentLoc:::", "long:$longitude lat:$latitude")
        } else {
            locationSettingsBuilder()
        }

        // Either fine or coarse permission is enough for the my-location layer; with neither, the
        // method stops before enabling it, since doing so without permission throws
        // SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        map.isMyLocationEnabled = true
    }

    /**
     * Shows an explanation dialog before the system prompt. Allow dismisses it and requests both
     * location permissions, while Deny only dismisses it, so no system prompt appears.
     */
    private fun requestLocationPermission() {
        val builder = PermissionDialogAlertBinding.inflate(layoutInflater)
        val pdialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        pdialog.setView(builder.root)
        val alertDialog = pdialog.create()
        builder.permissionImage.setImageResource(R.drawable.ic_baseline_gps_fixed_24)
        builder.permissionMessage.setText(R.string.permission_description)
        builder.allowButton.setOnClickListener {
            alertDialog.dismiss()
            ActivityCompat.requestPermissions(this,arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),LOCATION_PERMISSION_REQUEST_CODE)
        }
        builder.denyButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Appends to the lists and does not clear them first. Any type other than the two strings,
     * including null, goes to the ATM list.
     */
    private fun getPointsTypeArrays(points : List<BankLocationLocator>){
        for (point in points){
            if (point.type == "BANK_BRNACH"){
                bankBranchPoints.add(point)
            }else if (point.type == "MERCHANT") {
                merchantsPoints.add(point)
            }else {
                atmsPoints.add(point)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun loadBanksIcons(): HashMap<String, BitmapDescriptor> {
        val banksMap = HashMap<String, BitmapDescriptor>()
        try {
            val json: JSONObject = HelperFunctions.loadJSONFromAsset(this, "Banks.json")!!
            val banks = json.getJSONArray("content")
            for (i in 0 until banks.length()) {
                val obj = banks.getJSONObject(i)
                val bankName = obj.getString("bankName")
                val initials = obj.getString("bankInitials")
                    .lowercase()
                var bitmap =
                    setImageId(resources.getIdentifier(initials, "drawable", packageName))
                val e: BitmapDescriptor? = if (bitmap != null) {
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                } else {
                    null
                }
                if (e != null) {
                    banksMap[bankName] = e
                }
            }
        } catch (e: Exception) {

        }
        return banksMap
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun loadPoints(atmsRsult: List<BankLocationLocator>){
        try {
            selectedEntitiesList = ArrayList()
            var obj: HashMap<String, String>
            for (i in atmsRsult.indices) {
                obj = HashMap()
                obj["lat"] = atmsRsult[i].latitude.toString()
                obj["long"] = atmsRsult[i].longitude.toString()
                obj["siteName"] = atmsRsult[i].siteName.toString()
                obj["siteNameAr"] = atmsRsult[i].siteNameAr.toString()
                obj["Name"] = atmsRsult[i].name.toString()
                obj["NameAr"] = atmsRsult[i].nameAr.toString()
                obj["type"] = atmsRsult[i].type.toString()
                selectedEntitiesList.add(obj)
            }
        } catch (e: Exception) {
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupATMsObserver(){
        // A fresh random requestId goes with each locator request.
        val request = JsonObject()
        request.addProperty("requestId", UUID.randomUUID().toString())
        viewModel.locatorRequest(request)
        viewModel.locatorResponse.observe(this){ response ->
            when (response.status){
                // On success the points are sorted into the type lists and copied by loadPoints.
                // The ATM list is drawn only when Play services are available, and the LiveData is
                // then emptied.
                Resource.Status.SUCCESS -> {
                    atmsResult = response.data
                    atmsResult?.let { getPointsTypeArrays(it) }
                    atmsResult?.let { loadPoints(it) }
                    if (checkPlayServices()){
                        when(type) {
                            "BANK_BRNACH" -> showATMsPoints(1)
                            "MERCHANT" -> showATMsPoints(2)
                            else -> showATMsPoints(0)
                        }
                    }
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    // Language 0 picks the English error message, and any other value picks the
                    // Arabic one.
                    if (SuperApplication.get().getLanguage() == 0) {
                        HelperFunctions.showResponseAlert(
                            this,
                            response.errorResponse?.errorMessageEn
                        )
                    } else {
                        HelperFunctions.showResponseAlert(
                            this,
                            response.errorResponse?.errorMessageAr
                        )
                    }
                    viewModel.emptyLiveData()
                }
                else -> {}
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showATMsPoints(typeId: Int) {
        getCurrentLocation()
        var pointsList : ArrayList<BankLocationLocator>
        when (typeId){
            1 -> {
                pointsList =  bankBranchPoints
            }
            2 -> {
                pointsList =  merchantsPoints
            }
            else -> {
                pointsList =  atmsPoints
            }
        }
        // The search restarts from the 10000 m limit on every redraw, so a point is marked nearest
        // only if it is closer than 10 km.
        distance =10000.0
        for ((i, point) in pointsList.withIndex()) {
            // A missing coordinate becomes 0.0, and a value that cannot be parsed throws
            // NumberFormatException.
            val lat = point.latitude?.toDouble() ?: 0.0
            val lng = point.longitude?.toDouble() ?: 0.0
            // The info-window title is the name and the site name on two lines, in English for
            // language 0 and in Arabic otherwise.
            val title: String = if (SuperApplication.get().getLanguage() == 0) {
                point.name + "\n" + point.siteName
            } else {
                point.nameAr + "\n" + point.siteNameAr
            }
            // For example, with points at 12000 m and then 3500 m, the first fails the 10000 m
            // test and the second sets index to 1 and distance to 3500.
            val calcDistance = distance(latitude, longitude, lat, lng)
            if (distance > calcDistance){
                index = i
                distance = calcDistance
            }
            val defaultIcon = when (typeId){
                1 -> {
                    BitmapDescriptorFactory.fromResource(R.drawable.visa_agent_balloon_new)
                }
                2 -> {
                    BitmapDescriptorFactory.fromResource(R.drawable.merchant_bubble)
                }
                else -> {
                    BitmapDescriptorFactory.fromResource(R.drawable.atm_baloon_2x)
                }
            }
            val marker = map.addMarker(
                MarkerOptions().position(LatLng(lat, lng))
                    .title(title)
                    .icon(defaultIcon)
            )
            when (typeId){
                1 -> agentsMarker = marker
                2 -> merchantsMarker = marker
                else -> atmsMarker = marker
            }
            map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                // Because this returns a view, the map uses it as the whole info window with the
                // marker's title at 500 px wide, and getInfoContents is not consulted.
                override fun getInfoWindow(marker: Marker): View? {
                    val view: View =
                        layoutInflater.inflate(R.layout.activity_offermap, null)
                    view.layoutParams = RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val title = view.findViewById<TextView>(R.id.title)
                    title.text = marker.title
                    return view
                }

                override fun getInfoContents(marker: Marker): View {
                    val layout = ActivityOffermapBinding.inflate(layoutInflater)
                    layout.root.layoutParams =RelativeLayout.LayoutParams(
                        500,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    var Name: CharSequence? = ""
                    Name = layout.title.text
                    Name = marker.title
                    return layout.root
                }
            })
        }
        // Distance still equal to 10000.0 means no point was within range, so no nearest marker is
        // added.
        if (distance != 10000.0) {
            val nearestMarker = BitmapDescriptorFactory.fromResource(R.drawable.nearest)
            val p = pointsList[index]
            val lat = p.latitude?.toDouble() ?: 0.0
            val lng = p.longitude?.toDouble() ?: 0.0
            // The nearest point gets a second marker at the same position, carrying the nearest
            // icon.
            val nearest = map.addMarker(
                MarkerOptions().position(
                    LatLng(lat, lng)
                )
            )
            nearest?.setIcon(nearestMarker)
        }
    }

    /**
     * Looks up a drawable by name and scales it to the given pixel size, with filtering turned
     * off.
     */
    fun resizeBitmap(drawableName : String, width: Int, height: Int): Bitmap {
        val imageBitmap = BitmapFactory.decodeResource(this.resources,this.resources.getIdentifier(drawableName, "drawable", packageName) )
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false)
    }

    /**
     * Straight-line distance in metres between two coordinates, from Location.distanceTo, widened
     * from Float to Double.
     */
    private fun distance (lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val loc1 = Location("")
        loc1.latitude = lat1
        loc1.longitude = lon1
        val loc2 = Location("")
        loc2.latitude = lat2
        loc2.longitude = lon2
        return loc1.distanceTo(loc2).toDouble()
    }

    /**
     * Clears every marker, drops the stored markers of the other two types, then redraws the
     * chosen type; ids other than 0, 1 and 2 do nothing.
     */
    override fun onItemClicked(filterTypeId: Int) {
        when (filterTypeId){
            1 -> {
                map.clear()
                atmsMarker?.remove()
                atmsMarker = null
                merchantsMarker?.remove()
                merchantsMarker = null
                showATMsPoints(filterTypeId)
            }
            2 -> {
                map.clear()
                atmsMarker?.remove()
                atmsMarker = null
                agentsMarker?.remove()
                agentsMarker = null
                showATMsPoints(filterTypeId)
            }
            0 -> {
                map.clear()
                merchantsMarker?.remove()
                merchantsMarker = null
                agentsMarker?.remove()
                agentsMarker = null
                showATMsPoints(filterTypeId)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setImageId(id: Int): Bitmap? {
        val onlineStatus = BitmapFactory.decodeResource(
            resources,
            resources.getIdentifier("onlinestatus", "drawable", packageName)
        )
        val icon = BitmapFactory.decodeResource(resources, id)
        return overlay(onlineStatus!!, icon!!)
    }

    /**
     * Returns a copy of bmp1 with bmp2 drawn on top, offset by a fraction of bmp1's size. For a
     * 120 by 200 base, the offset is 2 px across and 0.2 px down.
     */
    private fun overlay(
        bmp1: Bitmap,
        bmp2: Bitmap
    ): Bitmap {
        // The result takes bmp1's size and pixel config, so any part of bmp2 beyond those bounds
        // is cut off.
        val bmOverlay = Bitmap.createBitmap(bmp1.width, bmp1.height, bmp1.config!!)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bmp1, 0f, 0f, null)
        val zoomLevel_x: Float = bmp1.width / 60f
        val zoomLevel_y: Float = bmp1.height / 1000f
        canvas.drawBitmap(bmp2, zoomLevel_x, zoomLevel_y, null)
        return bmOverlay
    }

    /**
     * Same as overlay with different offsets; for a 200 by 900 base, bmp2 lands 2 px across and 1
     * px down.
     */
    private fun overlay2(
        bmp1: Bitmap,
        bmp2: Bitmap
    ): Bitmap {
        val bmOverlay = Bitmap.createBitmap(bmp1.width, bmp1.height, bmp1.config!!)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bmp1, 0f, 0f, null)
        val zoomLevel_x: Float = bmp1.width / 100f
        val zoomLevel_y: Float = bmp1.height / 900f
        canvas.drawBitmap(bmp2, zoomLevel_x, zoomLevel_y, null)
        return bmOverlay
    }

    /**
     * Receives the answer to the location-settings dialog opened in locationSettingsBuilder.
     */
    @Deprecated("Deprecated in Java")
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_LOCATION_ENABLE) {
            /*
                Possible result codes
                    RESULT_OK         : User turned on their location
                    RESULT_CANCELLED  : User refuses to turn on their location
            */
            if (resultCode == RESULT_OK) {
                // Location is checked again on RESULT_OK before restarting the chain, so the chain
                // starts only when a provider is really on.
                val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // From API P, LocationManagerCompat gives the system-wide setting; below that,
                // either the network or the GPS provider being on counts as enabled.
                val isLocationEnable =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    LocationManagerCompat.isLocationEnabled(locationManager)
                } else {
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                }
                if (isLocationEnable) {
                    Log.d("","Location turned On")
                    getCurrentLocation()
                } else {
                    Log.d("","Location enable request is cancelled by user")
                }
            }
        }
    }

}
